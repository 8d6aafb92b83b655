/*
 * Loads the local file test.jpg as a vertically flipped, scaled, touchable MyImage, returning null
 * when the file does not exist.
 */
package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.actor.MyImage;

public class DownloadTools {

    public MyImage getImage() {

        FileHandle file = Gdx.files.local("test.jpg");
        String pathString = file.file().getPath();
        System.out.println(file.exists()+"========="+pathString);
        MyImage myImage = null;
        if (file.exists()) {
            // 如果存在,就取localPath的图片显示
            Texture texture = new Texture(file);
            TextureRegion textureRegion = new TextureRegion(texture);
            // Flips only the y axis, so the region is drawn upside down relative to the raw
            // texture.
            textureRegion.flip(false, true);
            myImage = new MyImage(textureRegion, 604f, 280f, "", 0, Touchable.enabled);
            myImage.setScale(0.38f);
        }
        // Stays null when the file is absent, so callers must check before use.
        return myImage;
    }
}
