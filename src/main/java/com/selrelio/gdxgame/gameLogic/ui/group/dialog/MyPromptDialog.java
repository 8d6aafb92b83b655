/*
 * A modal yes/no prompt built with scene2d. init blocks map movement, builds the content through
 * getGroup and pops the content group in from scale 0. The static text must be set before init,
 * because getGroup reads it once when it builds the label. One touch listener on the dialog picks
 * an action by the name of the touched actor. Every named button path plays a sound, re-enables
 * map movement and ends in free().
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class MyPromptDialog extends MyGroup implements MyDialog{ 

    private Group group;
    private Label label_text;
    public static int rankId, starNum;
    public static boolean isMapClock;
    public static String text;							//需要显示的文本

    @Override
    public void init () { 
        // Map movement stays blocked while the dialog is open, and each button path in touchUp
        // turns it back on.
        MyNormalMapScreen.isCanMove = false;
        group = new Group();
        // getGroup runs first and adds the full-screen tint straight to this dialog, so the tint
        // sits below the group and does not scale with it.
        addActor (getGroup());
        // Touches on child buttons bubble up to this one listener, and event.getTarget() gives the
        // button that was hit.
        addListener (new MyInputListener ());
        group.setScale (0);
        // The group scales around (424,240), close to the background's placement at (424,250).
        group.setOrigin (424, 240);
        // swingOut overshoots slightly and then settles at full size after 0.3 seconds.
        group.addAction (Actions.scaleTo (1, 1, 0.3f, Interpolation.swingOut));
    }

    @Override
    public void exit () { 

    }

    @Override
    public Group getGroup () { 

        GShapeSprite mengban = new GShapeSprite (); 
        mengban.createRectangle (true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor (MyGamePlayData.mengBanColor);

        MyImage image_background = new MyImage (MyAssetsTools.getRegion (PAK_ASSETS.IMG_GONGGAO001), 424, 250, 4); 
        MyImage image_title = new MyImage (MyAssetsTools.getRegion (PAK_ASSETS.IMG_PUBLIC0), 424, 92, 4); 

        label_text = new Label (text, new Label.LabelStyle (MyAssets.font, MyUITools.color_text)); 
        label_text.setFontScale (1.2f);
        label_text.setWrap (true);
        // The label's first width is its unwrapped text width. If the text is wider than 200, the
        // label is centred as if 335 wide: 424 - 167.5 = 256.5. Width is then set to 355 in every
        // case, so the wrap box extends past that centre on the right.
        if (label_text.getWidth () > 200) { 
            label_text.setWidth (335);
        } 
        label_text.setPosition (424 - label_text.getWidth () / 2, 205);
        label_text.setWidth (355);

        MyImgButton button_no = new MyImgButton (MyAssetsTools.getRegion (PAK_ASSETS.IMG_BUTTON35), 325, 340, "promptno", 4); 
        MyImgButton button_yes = new MyImgButton (MyAssetsTools.getRegion (PAK_ASSETS.IMG_BUTTON34), 540, 340, "promptyes", 4); 
        MyImgButton button_cancel = new MyImgButton (MyAssetsTools.getRegion (PAK_ASSETS.IMG_BUTTON10), 645, 110, "promptcancel", 4);
        // This replaces the position given to the constructor.
        button_cancel.setPosition (670, 92);

        addActor (mengban); 
        group.addActor (image_background); 
        group.addActor (image_title); 
        group.addActor (button_cancel);
        group.addActor (button_no); 
        group.addActor (button_yes); 
        // The label is added last so it draws above the background image.
        group.addActor (label_text); 
        return group; 
    } 


    class MyInputListener extends InputListener { 
        @Override
        public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) { 
            // Only the first pointer claims the touch, so touchUp fires only for pointer 0.
            return pointer==0;
        }

        @Override
        public void touchUp (InputEvent event, float x, float y, int pointer, int button) { 

            Actor tempActor = event.getTarget ();
            String index = tempActor.getName (); 

            // Actors without a name, such as the tint, leave the dialog open.
            if (index != null && pointer <= 1) { 
                System.out.println (index); 
                if (index.equals ("promptyes")) { 
                    // On the cover screen the dialog is freed at once, with no closing animation,
                    // before exit is called.
                    if ((MyUITools.screenCurrentID == MyUITools.ScreenID.MyCover)) {
                        free();
                        GMain.payInter.exit();
                    } else { 
                        Action action = Actions.scaleTo (0, 0, 0.3f, Interpolation.swingIn);
                        GSimpleAction action1 = new GSimpleAction () { 
                            @Override
                            public boolean act (float delta) { 
                                MyPromptDialog.this.free ();
                                return true;
                            } 
                        }; 
                        // The group shrinks over 0.3 seconds and is then freed. The GSimpleAction
                        // returns true so it finishes after one step.
                        group.addAction (Actions.sequence (action, action1)); 
                    } 
                    GSound.playSound (PAK_ASSETS.SOUND_U_BUTTOM); 
                    // Movement comes back right away, before the closing animation has finished.
                    MyNormalMapScreen.isCanMove = true;
                } else if (index.equals ("promptno") || index.equals ("promptcancel")) { 
                    Action action = Actions.scaleTo (0, 0, 0.3f, Interpolation.swingIn);
                    GSimpleAction action1 = new GSimpleAction () { 
                        @Override
                        public boolean act (float delta) { 
                            MyPromptDialog.this.free ();
                            return true;
                        } 
                    }; 
                    group.addAction (Actions.sequence (action, action1)); 
                    // Both "no" and "cancel" play the cancel sound, while "yes" plays the normal
                    // button sound.
                    GSound.playSound (PAK_ASSETS.SOUND_U_CANCEL); 
                    MyNormalMapScreen.isCanMove = true;
                } 
            } 
        } 
    } 
}
