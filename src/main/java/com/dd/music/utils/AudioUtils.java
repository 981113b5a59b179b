/*
 * Finds tracks relative to a given one, either in the list held by the DDAudioManager instance for
 * a Context or in a list passed in directly. Position lookups return an index, and the stepping
 * helpers return the neighbouring Music by id or by index, with null meaning there is no
 * neighbour. Stepping never wraps from one end of the list to the other. The Context overloads
 * call getMusicList again on every access, so each read sees the manager's current list.
 */
package com.dd.music.utils;

import android.content.Context;

import com.dd.music.audio.DDAudioManager;
import com.dd.music.entry.Music;

import java.util.List;

public class AudioUtils {

    /**
     * Returns the index of the first track whose id equals mId. A null list, a null id or no match
     * also yields 0, so a result of 0 does not tell a match in the first slot apart from a miss.
     */
    public static int getMusicPosition(Context context, String mId) {
        if (DDAudioManager.getInstance(context).getMusicList() == null || mId == null) {
            return 0;
        }
        for (int i = 0; i < DDAudioManager.getInstance(context).getMusicList().size(); i++) {
            if (mId.equals(DDAudioManager.getInstance(context).getMusicList().get(i).getMusicId())) {
                return i;
            }
        }
        return 0;
    }

    public static Music getNextMusic(Context context, String mId) {
        // Returns null for a null list, a null id or a list holding exactly one track.
        if (DDAudioManager.getInstance(context).getMusicList() == null || mId == null || DDAudioManager.getInstance(context).getMusicList().size() == 1) {
            return null;
        }
        int position = -1;
        // The loop does not stop at a match, so with duplicate ids the last occurrence decides.
        // When nothing matches, position stays -1 and the method returns null.
        for (int i = 0; i < DDAudioManager.getInstance(context).getMusicList().size(); i++) {
            if (mId.equals(DDAudioManager.getInstance(context).getMusicList().get(i).getMusicId())) {
                position = i + 1;
            }

        }
        // For example, with 3 tracks and the id at index 2, position becomes 3, which fails the
        // upper bound, so the result is null.
        if (position >= 0 && position <= DDAudioManager.getInstance(context).getMusicList().size() - 1) {
            return DDAudioManager.getInstance(context).getMusicList().get(position);
        } else {
            return null;
        }
    }

    public static Music getPreviousMusic(Context context, String mId) {
        if (DDAudioManager.getInstance(context).getMusicList() == null || mId == null || DDAudioManager.getInstance(context).getMusicList().size() == 1) {
            return null;
        }
        // Mirrors getNextMusic with a step of -1. An id at index 0 gives -1, which the bound check
        // below rejects.
        int position = -1;
        for (int i = 0; i < DDAudioManager.getInstance(context).getMusicList().size(); i++) {
            if (mId.equals(DDAudioManager.getInstance(context).getMusicList().get(i).getMusicId())) {
                position = i - 1;
            }
        }
        if (position >= 0 && position <= DDAudioManager.getInstance(context).getMusicList().size() - 1) {
            return DDAudioManager.getInstance(context).getMusicList().get(position);
        } else {
            return null;
        }
    }

    /**
     * Treats index as the current track's position and returns the element at index - 1. For
     * example, index 0 steps to -1 and returns null. A negative index or a one-track list also
     * returns null.
     */
    public static Music getPreviousMusic(Context context, int index) {
        Music music = null;
        if (DDAudioManager.getInstance(context).getMusicList() == null || index < 0 || DDAudioManager.getInstance(context).getMusicList().size() == 1) {
            return music;
        }
        index--;
        if (index >= 0 && index <= DDAudioManager.getInstance(context).getMusicList().size() - 1) {
            music = DDAudioManager.getInstance(context).getMusicList().get(index);
        }
        return music;
    }

    /**
     * Returns the element at index + 1. For example, index 4 in a list of 5 steps to 5, which is
     * out of range, so the result is null.
     */
    public static Music getNextMusic(Context context, int index) {
        Music music = null;
        if (DDAudioManager.getInstance(context).getMusicList() == null || index < 0 || DDAudioManager.getInstance(context).getMusicList().size() == 1) {
            return music;
        }
        index++;
        if (index >= 0 && index <= DDAudioManager.getInstance(context).getMusicList().size() - 1) {
            music = DDAudioManager.getInstance(context).getMusicList().get(index);
        }
        return music;
    }


    /**
     * Follows the same rules as getMusicPosition, but on the given list. It returns 0 for a miss
     * as well as for a match at the start.
     */
    public static int getPosition(List<Music> musicList, String mId) {
        if (musicList == null || mId == null) {
            return 0;
        }
        for (int i = 0; i < musicList.size(); i++) {
            if (mId.equals(musicList.get(i).getMusicId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Applies the same null and one-track rules as the Context version. With duplicate ids, the
     * last match wins.
     */
    public static Music getNextMusic(List<Music> musicList, String mId) {
        if (musicList == null || mId == null || musicList.size() == 1) {
            return null;
        }
        int position = -1;
        for (int i = 0; i < musicList.size(); i++) {
            if (mId.equals(musicList.get(i).getMusicId())) {
                position = i + 1;
            }

        }
        if (position >= 0 && position <= musicList.size() - 1) {
            return musicList.get(position);
        } else {
            return null;
        }
    }

    /**
     * The result is null when the id is first in the list or is absent.
     */
    public static Music getPreviousMusic(List<Music> musicList, String mId) {
        if (musicList == null || mId == null || musicList.size() == 1) {
            return null;
        }
        int position = -1;
        for (int i = 0; i < musicList.size(); i++) {
            if (mId.equals(musicList.get(i).getMusicId())) {
                position = i - 1;
            }
        }
        if (position >= 0 && position <= musicList.size() - 1) {
            return musicList.get(position);
        } else {
            return null;
        }
    }

    public static Music getPreviousMusic(List<Music> musicList, int index) {
        Music music = null;
        if (musicList == null || index < 0 || musicList.size() == 1) {
            return music;
        }
        index--;
        if (index >= 0 && index <= musicList.size() - 1) {
            music = musicList.get(index);
        }
        return music;
    }

    public static Music getNextMusic(List<Music> musicList, int index) {
        Music music = null;
        if (musicList == null || index < 0 || musicList.size() == 1) {
            return music;
        }
        index++;
        if (index >= 0 && index <= musicList.size() - 1) {
            music = musicList.get(index);
        }
        return music;
    }


    /**
     * Null entries are skipped. Because equals is called on each entry's id, a null mId matches no
     * entry and the method returns false.
     */
    public static boolean isInMusicList(Context context, String mId) {
        for (Music music : DDAudioManager.getInstance(context).getMusicList()) {
            if (music != null) {
                if (music.getMusicId().equals(mId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final String PRE_TEXT_LISTEN_SUBJECT = "listen_subject_";

    public static final String PRE_TEXT_LISTEN_NORMAL = "listen_normal_";

    public static final String PRE_TEXT_LISTEN_SUBJECT_COMMA = "$$";
}
