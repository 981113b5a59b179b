/*
 * Copies a NewsData's GovMedia list into its Media list, building one Media with a single
 * MediaInfo for each entry.
 */
package com.ixvatro.news.manager;

import android.text.TextUtils;

import com.ixvatro.news.bean.Media;
import com.ixvatro.news.bean.MediaInfo;
import com.ixvatro.news.bean.NewsData;
import com.ixvatro.news.bean.gov.GovMedia;

import java.util.ArrayList;

public class NewsDataUtils {

    /**
     * data must be non-null. A null or empty mediaList leaves any existing medias untouched rather
     * than clearing them; otherwise the whole medias list is replaced.
     */
    public static void convert(NewsData data){
        ArrayList<GovMedia> mediaList = data.getMediaList();
        if(mediaList != null && mediaList.size() > 0){
            ArrayList<Media> medias = new ArrayList<>();
            for(GovMedia govMedia : mediaList){

                Media m = new Media();
                m.setDescription(govMedia.getDescription());
                m.setImage(govMedia.getImage());
                m.setTimes(govMedia.getTimes());
                MediaInfo info =  new MediaInfo();
                // The single resource's URL is also the image URL, so each Media carries its image
                // address twice.
                info.setUrl(govMedia.getImage());
                info.setEnctype(govMedia.getEncodeType());
                // A non-numeric filesize such as "12KB" makes parseLong throw; the exception is
                // printed and the size is left unset, but the entry is still added.
                try{
                    if(!TextUtils.isEmpty(govMedia.getFilesize())){
                        info.setSize(Long.parseLong(govMedia.getFilesize()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                ArrayList<MediaInfo> infos = new ArrayList<>();
                infos.add(info);
                m.setResources(infos);
                medias.add(m);
            }
            data.setMedias(medias);
        }
    }
}
