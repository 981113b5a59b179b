/*
 * A FileProvider subclass that adds nothing and gives the music module its own provider class
 * name.
 */
package com.ixvatro.music.application;

import androidx.core.content.FileProvider;

public class MusicFileProvider extends FileProvider{
}
