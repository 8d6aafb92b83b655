/*
 * Shows a modal settings panel with five on/off toggles (sound, show, music, fluency, play mode)
 * plus confirm and cancel buttons. init loads the current values from MyData.gameData into local
 * "off" flags, builds the actor tree from them and pops the panel in with a scale animation. Each
 * tap on a named actor flips a flag, marks the view dirty and writes every flag straight back to
 * gameData, and act then redraws the toggles once. Confirm or cancel scales the panel out, writes
 * the settings again, frees the dialog and saves gameData as record 0.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

/**
 * @Title: MySettingDialog
 * @Description: 设置界面
 */
public class MySettingDialog extends MyGroup implements MyDialog {

    /**
     * Panel content that is scaled in and out; the dim overlay is deliberately kept outside it.
     */
    private Group group;
    /**
     * Holds every toggle background, knob and play-mode image; it is created in initGroup, so it
     * must exist before getGroup runs.
     */
    private GGroupEx group_set;

    private MyImage image_title;
    private MyImage image_mainBody;
    private MyImage image_soundBG_Green;
    private MyImage image_soundBG_Brown;
    private MyImage image_ShowBG_Green;
    private MyImage image_ShowBG_Brown;
    private MyImage image_MusicBG_Green;
    private MyImage image_MusicBG_Brown;
    private MyImage image_FluencyBG_Green;
    private MyImage image_FluencyBG_Brown;


    /**
     * Each flag is true when the matching gameData setting is false, so every read and write
     * inverts the value.
     */
    private boolean isMusicOff;
    private boolean isSoundOff;
    private boolean isShowOff;
    private boolean isFluencyOff;
    private boolean isPlayModeOff;

    private MyImage image_playMode_left;
    private MyImage image_playMode_right;

    private MyImgButton button_sound;
    private MyImgButton button_show;
    private MyImgButton button_music;
    private MyImgButton button_fluency;
    private MyImgButton button_playMode;
    private MyImgButton button_sure;

    /**
     * Starts true so the first act call syncs the images and knob positions with the loaded flags.
     */
    private boolean isSettingChanged = true;

    @Override
    public void init() {
        group = new Group();
        initGroup();
        // Must run before getGroup, because getGroup picks the initial knob x positions from these
        // flags.
        getSettings();
        addActor(getGroup());
        addListener(new MyInputListener());

        // Scales from 0 to 1 in 0.3 s around (424, 240), so the panel grows out of that point.
        group.setScale(0);
        group.setOrigin(424, 240);
        group.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void exit() {
    }

    @Override
    public Group getGroup() {

        // The overlay is added to the dialog itself rather than to group, so it stays full size
        // while the panel scales.
        GShapeSprite mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);


        MyImage image_background = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_GONGGAO001), 424, 250, 4);
        image_title = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT6), 424, 92, 4);
        image_mainBody = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT7), 424, 235, 4);

        image_soundBG_Green = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT12), 340, 180, 4);
        image_soundBG_Brown = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT13), 340, 180, 4);
        image_ShowBG_Green = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT12), 558, 180, 4);
        image_ShowBG_Brown = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT13), 558, 180, 4);
        image_MusicBG_Green = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT12), 340, 220, 4);
        image_MusicBG_Brown = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT13), 340, 220, 4);
        image_FluencyBG_Green = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT12), 558, 220, 4);
        image_FluencyBG_Brown = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT13), 558, 220, 4);

        image_playMode_right = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT14), 460, 300, 4);
        image_playMode_left = new MyImage(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT15), 460, 300, 4);


        button_sure = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON21), 424, 375, "sure", 4);

        // The "off" x value is overwritten on the first frame by act, which uses 320/539 for off
        // and 357/576 for on.
        button_sound = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8), isSoundOff ? 305 : 357, 180, "sound", 4);
        button_show = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8), isShowOff ? 524 : 576, 180, "show", 4);
        button_music = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8), isMusicOff ? 305 : 357, 220, "music", 4);
        button_fluency = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT8), isFluencyOff ? 524 : 576, 220, "fluency", 4);
        button_playMode = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HELPANDABOUT9), 457, 302, "mode", 4);

        // Tapping this does the same as "sure"; the name string is all the listener checks.
        MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(PAK_ASSETS.IMG_BUTTON10), 660, 92, "cancel", 4);

        addActor(mengban);
        group.addActor(image_background);
        group.addActor(image_title);
        group.addActor(button_cancel);
        group.addActor(image_mainBody);

        // Brown (off) and green (on) backgrounds share a position; act shows exactly one of them,
        // and the knob is added after both so it draws on top.
        group_set.addActor(image_soundBG_Brown);
        group_set.addActor(image_soundBG_Green);
        group_set.addActor(button_sound);
        group_set.addActor(image_ShowBG_Brown);
        group_set.addActor(image_ShowBG_Green);
        group_set.addActor(button_show);
        group_set.addActor(image_MusicBG_Brown);
        group_set.addActor(image_MusicBG_Green);
        group_set.addActor(button_music);
        group_set.addActor(image_FluencyBG_Brown);
        group_set.addActor(image_FluencyBG_Green);
        group_set.addActor(button_fluency);
        group_set.addActor(image_playMode_right);
        group_set.addActor(image_playMode_left);
        group_set.addActor(button_playMode);
        group.addActor(group_set);

        group.addActor(button_sure);

        return group;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Redraws only after a change, not every frame; for example, after sound is switched off,
        // brown is shown and the knob moves to x 320.
        if (isSettingChanged) {
            image_soundBG_Brown.setVisible(isSoundOff);
            image_soundBG_Green.setVisible(!isSoundOff);
            button_sound.setPosition(isSoundOff ? 320 : 357, 180);

            image_ShowBG_Brown.setVisible(isShowOff);
            image_ShowBG_Green.setVisible(!isShowOff);
            button_show.setPosition(isShowOff ? 539 : 576, 180);

            image_MusicBG_Brown.setVisible(isMusicOff);
            image_MusicBG_Green.setVisible(!isMusicOff);
            button_music.setPosition(isMusicOff ? 320 : 357, 220);

            image_FluencyBG_Brown.setVisible(isFluencyOff);
            image_FluencyBG_Green.setVisible(!isFluencyOff);
            button_fluency.setPosition(isFluencyOff ? 539 : 576, 220);

            // The play-mode switch has no moving knob; it only swaps which of the left/right
            // images is visible.
            image_playMode_left.setVisible(isPlayModeOff);
            image_playMode_right.setVisible(!isPlayModeOff);

            isSettingChanged = false;
        }
    }

    private void initGroup() {
        group_set = new GGroupEx();
    }

    /**
     * Pushes all five flags into gameData at once, inverted back to "on" meaning true, then pauses
     * or resumes music to match. It runs after every handled tap, so changes take effect before
     * the dialog is closed.
     */
    private void setSettings() {
        MyData.gameData.setMusic(!isMusicOff);
        MyData.gameData.setSound(!isSoundOff);
        MyData.gameData.setShowButton(!isShowOff);
        MyData.gameData.setFluency(!isFluencyOff);
        MyData.gameData.setOperation(!isPlayModeOff);
        if (!MyData.gameData.isMusic()) {
            GSound.pauseMusic();
        } else {
            GSound.playMusic(true);
        }
    }

    /**
     * Copies gameData into the inverted local flags; it is called only once, from init.
     */
    private void getSettings() {
        isMusicOff = !MyData.gameData.isMusic();
        isSoundOff = !MyData.gameData.isSound();
        isShowOff = !MyData.gameData.isShowButton();
        isFluencyOff = !MyData.gameData.isFluency();
        isPlayModeOff = !MyData.gameData.isOperation();
    }

    /**
     * Attached to the whole dialog, so taps on any child bubble up here and are told apart by the
     * target actor's name.
     */
    class MyInputListener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Accepting only pointer 0 means libGDX delivers touchUp only for the first finger.
            return pointer == 0;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            Actor tempActor = event.getTarget();
            // Only buttons are given names here; taps on unnamed actors such as the images or
            // overlay return early.
            String index = tempActor.getName();
            if (index == null) {
                return;
            }
            if (pointer > 1) {
                return;
            }
            System.out.println(index);
            // Set for every named target, including sure and cancel, so the next act redraws.
            isSettingChanged = true;
            if (index.equals("sure") || index.equals("cancel")) {
                // The sequence runs saveAndExit only after the 0.3 s scale-out ends, so the panel
                // is not freed mid-animation.
                Action scaleOut = Actions.scaleTo(0, 0, 0.3f, Interpolation.swingIn);
                GSimpleAction saveAndExit = new GSimpleAction() {
                    @Override
                    public boolean act(float delta) {
                        // Returning true ends the action after one step: save settings, free the
                        // dialog, then write gameData as record 0.
                        MySettingDialog.this.setSettings();
                        MySettingDialog.this.free();
                        GRecord.writeRecord(0, MyData.gameData);

                        return true;
                    }
                };
                group.addAction(Actions.sequence(scaleOut, saveAndExit));
                // Played at once, while the scale-out is still running.
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
            } else if (index.equals("sound")) {
                isSoundOff = !isSoundOff;
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
            } else if (index.equals("music")) {
                isMusicOff = !isMusicOff;
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
            } else if (index.equals("show")) {
                isShowOff = !isShowOff;
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
            } else if (index.equals("fluency")) {
                isFluencyOff = !isFluencyOff;
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
            } else if (index.equals("mode")) {
                isPlayModeOff = !isPlayModeOff;
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
            }
            // Applies the new state right after each toggle, so music starts or stops without
            // waiting for confirm.
            setSettings();
        }
    }
}
