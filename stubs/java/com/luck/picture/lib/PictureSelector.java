// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), which no registry here serves.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the picture selector. This stand-in opens no gallery: a request started with
 * {@link PictureSelectionModel#forResult(int)} never returns by itself. When the app hands a result
 * back through onActivityResult, {@link #obtainMultipleResult(Intent)} reads the media carried in it.
 */
public final class PictureSelector {

    private PictureSelector() {
    }

    /**
     * The activity is ignored, as nothing is started from it; the library keeps it to launch the
     * gallery screen.
     */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    /**
     * @param mimeType one of the PictureMimeType.ofXxx() values
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }

    /**
     * The media carried in the result intent; an empty list when there is none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
