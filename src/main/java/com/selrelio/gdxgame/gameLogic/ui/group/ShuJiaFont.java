/*
 * Shows a full-screen modal panel listing seven reward rows for collected characters, where each
 * row offers a fixed diamond amount if the required character counts in
 * `MyData.gameData.getFontShujia()` are all above zero. `init` builds the dim backdrop, the frame,
 * a clipped and draggable scroll area, and the close button; `addbar` builds one row and wires its
 * claim button. Claiming calls `removeFont` to spend the counts, then saves the scroll offset in
 * the static `shujiafontY`, removes this panel and adds a fresh one so every row's state is
 * re-evaluated.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.tools.MyInputListener;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class ShuJiaFont extends MyGroup {

    /**
     * Static so the scroll offset survives when the panel is rebuilt after a claim; `init` reads
     * it back into `group2` and `exit` resets it to 0.
     */
    public static float shujiafontY;// 记录数窜位置

    GShapeSprite mengban;
    Group group2;

    @Override
    public void init() {
        // A touchable rectangle over the whole screen, so taps outside the panel land on it
        // instead of on actors underneath.
        mengban = new GShapeSprite();
        mengban.createRectangle(true, 0, 0, MyUITools.SCREEN_WIDTH, MyUITools.SCREEN_HEIGHT);
        mengban.setColor(MyGamePlayData.mengBanColor);
        mengban.setTouchable(Touchable.enabled);
        this.addActor(mengban);

        MyImgButton close = new MyImgButton(PAK_ASSETS.IMG_BUTTON10, 645, 85, "close", 4);
        close.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {
                // Closing only removes the actors; `shujiafontY` is not reset here, so the scroll
                // offset is kept unless `exit` runs.
                mengban.remove();mengban.clear();
                remove();clear();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
                return true;
            }
        });

        MyImage black = new MyImage(PAK_ASSETS.IMG_GONGGAO001, 424, 240, 4);
        MyImage top = new MyImage(PAK_ASSETS.IMG_YUANDAN00, 415, 80, 4);
        Group groupEx = new Group();
        groupEx.addActor(black);
        groupEx.addActor(top);

        // Only the 560x267 window starting at (134, 118) is drawn; `group2` is the content that
        // moves beneath it.
        GClipGroup group = new GClipGroup();
        group.setClip(134, 118, 560, 267);
        group2 = new Group();
        group.addActor(group2);

        // `group2` has no size of its own, so this invisible 848x848 actor gives it a hit area,
        // letting drags between or beside the rows still reach the move listener.
        Actor actor = new Actor(); // 空的Actor
        actor.setTouchable(Touchable.enabled); // 设置响应
        actor.setBounds(0, 0, 848, 848); // 设置大小
        group2.addActor(actor); // 加到Group2中

        // Restores the offset saved before a rebuild, so the list does not jump back to the top
        // after a claim.
        group2.setPosition(0, shujiafontY);

        // The reward and image list of each row must agree with the same step in `judgeCanGet` and
        // `removeFont`. For example, step 4 shows the images for indexes 0 and 1, needs both
        // counts above 0, and adds 80.
        addbar(30, new int[]{PAK_ASSETS.IMG_YUANDAN03}, 0, group2);
        addbar(30, new int[]{PAK_ASSETS.IMG_YUANDAN04}, 1, group2);
        addbar(50, new int[]{PAK_ASSETS.IMG_YUANDAN05}, 2, group2);
        addbar(50, new int[]{PAK_ASSETS.IMG_YUANDAN06}, 3, group2);
        addbar(80, new int[]{PAK_ASSETS.IMG_YUANDAN03, PAK_ASSETS.IMG_YUANDAN04}, 4, group2);
        addbar(120, new int[]{PAK_ASSETS.IMG_YUANDAN05, PAK_ASSETS.IMG_YUANDAN06}, 5, group2);
        addbar(300, new int[]{PAK_ASSETS.IMG_YUANDAN03, PAK_ASSETS.IMG_YUANDAN04, PAK_ASSETS.IMG_YUANDAN05, PAK_ASSETS.IMG_YUANDAN06}, 6, group2);


        // Makes `group2` draggable so rows below the clip window can be scrolled into view.
        group2.addListener(MyUItools.getMoveListener(group2, 654, 435, 5, false));

        this.addActor(groupEx);
        this.addActor(group);
        this.addActor(close);
    }

    /**
     * Rows are laid out 70 pixels apart by `step`. Step 0 starts its background at y 116, and step
     * 6 sits at y 536, beyond the 267-high window, which is why the content must scroll.
     */
    private void addbar(final int rewardNum, final int[] font, final int step, Group group) {
        MyImage jiangli = new MyImage(PAK_ASSETS.IMG_YUANDAN02, 173, step * 70 + 116, 0);
        jiangli.setTouchable(Touchable.enabled);
        group.addActor(jiangli);

        for (int i = 0; i < font.length; i++) {
            // Character images sit 45 pixels apart from x 202, so the four-image row at step 6
            // uses x 202, 247, 292 and 337.
            MyImage shu = new MyImage(font[i], i * 45 + 202, step * 70 + 127, 0);
            group.addActor(shu);
        }

        GNumSprite num = new GNumSprite(MyAssetsTools.getRegion(PAK_ASSETS.IMG_JIZI11), "X" + rewardNum, "X", 0, 4);
        num.setPosition(512, step * 70 + 150);

        // `canGet` is fixed when the row is built and is not updated by later changes to the
        // counts. Rebuilding the panel after each claim is what keeps the buttons current.
        boolean canGet = judgeCanGet(step);

        MyImgButton get;
        if (canGet) {
            get = new MyImgButton(PAK_ASSETS.IMG_JIZI08, 585, step * 70 + 150, "", 4);
        } else {
            get = new MyImgButton(PAK_ASSETS.IMG_JIZI09, 585, step * 70 + 150, "", 4);
        }
        get.setOrigin(get.getWidth() / 2f, get.getHeight() / 2f);

        get.addListener(new MyInputListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // On a claim the diamonds are added, then `removeFont` decrements the same counts
                // that `judgeCanGet` checked, so a count of 1 drops to 0 and the row turns
                // unavailable once the panel is rebuilt.
                if (canGet) {
                    MyData.gameData.addDiamond(rewardNum);
                    removeFont(step);
                    MyHit.hint("恭喜：获得" + rewardNum + "钻石!", new Color(Color.WHITE), 25);

                } else {
                    MyHit.hint("还没收集到这个字哦~~", new Color(Color.WHITE), 25);
                }
                // Saves the scroll offset before removing this panel, then adds a new instance
                // that reads it back and re-checks every row. This runs whether or not the claim
                // succeeded.
                shujiafontY = group2.getY();
                mengban.remove();
                remove();
                GStage.addToLayer(GLayer.top, new ShuJiaFont());
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
                return true;
            }
        });

        group.addActor(num);
        group.addActor(get);
    }

    // true是可领取 false是不可领取
    private boolean judgeCanGet(int id) {
        // Steps 0 to 3 each need one count, indexes 0 to 3. Step 4 needs indexes 0 and 1, step 5
        // needs indexes 2 and 3, and step 6 needs all four. Any other step returns false.
        int[] fontNum = MyData.gameData.getFontShujia();
        switch (id) {
            case 0:
                if (fontNum[0] > 0)
                    return true;
                break;
            case 1:
                if (fontNum[1] > 0)
                    return true;
                break;
            case 2:
                if (fontNum[2] > 0)
                    return true;
                break;
            case 3:
                if (fontNum[3] > 0)
                    return true;
                break;
            case 4:
                if (fontNum[0] > 0 && fontNum[1] > 0)
                    return true;
                break;
            case 5:
                if (fontNum[2] > 0 && fontNum[3] > 0)
                    return true;
                break;
            case 6:
                if (fontNum[0] > 0 && fontNum[1] > 0 && fontNum[2] > 0 && fontNum[3] > 0)
                    return true;
                break;
        }
        return false;
    }

    // 删除收集到的字
    private void removeFont(int id) {
        // Mirrors `judgeCanGet`, decrementing the same indexes per step, and adds the row's
        // diamond amount to the running total kept by `setFontReward`. An unknown step changes
        // nothing.
        switch (id) {
            case 0:
                MyData.gameData.getFontShujia()[0]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward()+30);
                break;
            case 1:
                MyData.gameData.getFontShujia()[1]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward()+30);
                break;
            case 2:
                MyData.gameData.getFontShujia()[2]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward()+50);
                break;
            case 3:
                MyData.gameData.getFontShujia()[3]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward()+50);
                break;
            case 4:
                MyData.gameData.getFontShujia()[0]--;
                MyData.gameData.getFontShujia()[1]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward()+80);
                break;
            case 5:
                MyData.gameData.getFontShujia()[2]--;
                MyData.gameData.getFontShujia()[3]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward()+120);
                break;
            case 6:
                MyData.gameData.getFontShujia()[0]--;
                MyData.gameData.getFontShujia()[1]--;
                MyData.gameData.getFontShujia()[2]--;
                MyData.gameData.getFontShujia()[3]--;
                MyData.gameData.setFontReward(MyData.gameData.getFontReward()+300);
                break;
        }
    }

    @Override
    public void exit() {
        // Clears the saved scroll offset, so the next panel built starts at offset 0.
        shujiafontY = 0;
    }
}
