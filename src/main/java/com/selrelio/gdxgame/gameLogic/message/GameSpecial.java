/*
 * Holds the game's global switches as mutable static fields that any class can read and write,
 * with their defaults set here. initCloudNew asks GMain.payInter to load its configuration and
 * query getAB. initCaseA then maps a case number onto a preset of price, button, popup and guide
 * flags, and isParent overrides that preset. getChannel reads a single value from a properties
 * file opened through GRes.
 */
package com.selrelio.gdxgame.gameLogic.message;

import com.badlogic.gdx.utils.StreamUtils;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.assets.GRes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GameSpecial {
	/**
	 * 游戏测试模式，打包时为false
	 */
	public static final boolean isDebugMode = false;
	public static boolean isBuyALL = false;// 是否是买包模式
	// 0为不提示金币不足按钮一直可点击，1为提示金币不足点击无效，2为不显示广告按钮
	public static int button = 0;
	public static boolean landPop = false;// 开机是否弹出礼包
	public static boolean hand;// 强制引导
	public static boolean autoPop;
	public static boolean shopPop;
	public static boolean extendedX = false;// 是否扩展了X
	public static boolean isParent = false;// 是马甲包吗
	public static boolean isMoreGame = false;// 点击更多游戏，提取列表则不出更多游戏，否则出更多游戏
	public static boolean isSouGou = false;
	public static boolean XLeftTop = false;
	public static boolean addgetRightTop = false;// 更多右上角逻辑
	public static boolean getRightCorner = false;// 免费金币右下角逻辑
	public static boolean delay = false;// 启动后延迟逻辑
	public static boolean bestirAd = false;// 激活/留存
	public static boolean continuousPop = false;// 连续弹窗
	public static boolean deathRevivePop = false;// 死亡复活
	public static boolean treasureHuntPop = false;// 寻宝
	public static boolean isExit = false;// 退出的时候是否弹出生活界面
	public static boolean isHuaWei = false;// 是否是华为包
	public static boolean isHaveInternet = false;// 是否有网络
	public static boolean inGame = false;// 是否在关卡中
	public static int isSimId = 0;// 是否有sim卡
	public static boolean isDXParent = false;// 是否是电信派单包
	public static boolean isBANHAO = false;// 是否是版号包
	public static boolean isAddLB = true;// 添加礼包
	public static boolean isNoSdk = false;
	/**
	 * Possible values for giftType, which starts at CZLB.
	 */
	public static final int CZLB = 1;
	public static final int HHLB = 2;
	public static final int GGLB = 3;
	public static int giftType = CZLB;
	public static int isCZorHH = 1;
	public static boolean isFShowTurntable;
	public static boolean isShowNewLB;
	public static boolean isLTParent;
	public static int price;

	public static boolean isCRJJ = false;
	public static int priceBlur =0;
	public static boolean videoOrInters= false;
	public static boolean isButtonLinqu = false;
	public static boolean kbz1 = false;
	/**
	 * Loads the remote configuration first, then calls getAB; the value getAB returns is not kept
	 * here.
	 */
	public static void initCloudNew(){
		GMain.payInter.loadData();	// 拉取配置文件
		GMain.payInter.getAB(); //是否有广告位
	}

	// ABCASE切换方案
	public static void initCaseA(int isCaseA) {
		// When isParent is set, the isCaseA argument is ignored and the same values as case 0 are
		// written. This turns off popups, the guide and buy-all, and sets price and button to 0.
		if (isParent) {
			landPop = false;
			GameSpecial.price = 0;
			button = 0;
			continuousPop = false;
			delay = false;
			isBuyALL = false;
			hand = false;
			autoPop = false;// 关闭开启游戏后连续弹窗
			shopPop = false;// 关闭商店连续弹
		} else {
			// Each case assigns only some of the flags. Flags a case does not mention, such as
			// XLeftTop in cases 0, 4 and 5, keep whatever an earlier call or the field default
			// left in them.
			switch (isCaseA) {
			case 0:
				landPop = false;
				GameSpecial.price = 0;
				button = 0;
				continuousPop = false;
				delay = false;
				isBuyALL = false;
				hand = false;
				autoPop = false;// 关闭开启游戏后连续弹窗
				shopPop = false;// 关闭商店连续弹
				break;
			case 1:
				price = 2;
				button = 1;
				delay = true;// true-出门后踢门后弹连续弹框，false不出
				isBuyALL = true;
				landPop = false;
				continuousPop = false;
				hand = true;// 引导和手指
				autoPop = true;// 开启游戏后连续弹窗
				shopPop = true;// 商店连续弹,true开启
				XLeftTop = true;// 设置左上角的不可点击
				addgetRightTop = true;// 设置更多按键按键右上角逻辑
				getRightCorner = true;// 设置免费金币右下角按键逻辑
				break;
			case 2:
				price = 2;
				button = 2;
				continuousPop = false;
				delay = false;// true-出门后踢门后弹连续弹框，false不出
				isBuyALL = false;
				landPop = false;
				hand = true;// 引导和手指
				autoPop = true;// 开启游戏后连续弹窗
				shopPop = true;// 商店连续弹,true开启
				XLeftTop = false;// 设置左上角的点击
				addgetRightTop = false;// 设置更多按键按键右上角逻辑
				getRightCorner = true;// 设置免费金币右下角按键逻辑
				break;
			// Unlike cases 1 and 2, this case does not assign isBuyALL, so it keeps its previous
			// value.
			case 3:
				price = 2;
				button = 1;
				continuousPop = false;
				delay = true;
				landPop = false;
				hand = true;// 引导和手指
				autoPop = true;// 开启游戏后连续弹窗
				shopPop = true;// 商店连续弹,true开启
				XLeftTop = true;// 设置左上角的不可点击
				addgetRightTop = true;// 设置更多按键按键右上角逻辑
				getRightCorner = true;// 设置免费金币右下角按键逻辑
				break;
			// Cases 4 and 5 assign identical values. Only these two set landPop to true, and they
			// leave XLeftTop and addgetRightTop untouched.
			case 4:
				GameSpecial.price = 0;
				button = 2;
				continuousPop = false;
				delay = false;
				isBuyALL = false;
				landPop = true;
				hand = true;// 引导和手指
				autoPop = true;// 开启游戏后连续弹窗
				shopPop = true;// 商店连续弹,true开启
				getRightCorner = true;// 设置免费金币右下角按键逻辑
				break;
			case 5:
				GameSpecial.price = 0;
				button = 2;
				continuousPop = false;
				delay = false;
				isBuyALL = false;
				landPop =  true;
				hand = true;// 引导和手指
				autoPop = true;// 开启游戏后连续弹窗
				shopPop = true;// 商店连续弹,true开启
				getRightCorner = true;// 设置免费金币右下角按键逻辑
				break;
			// Any other number, for example 6 or -1, changes no flag.
			default:
				break;
			}
		}
	}

	/**
	 * 读取渠道号
	 * 
	 * @param File
	 *            文件
	 * @param key
	 *            关键字
	 * @return 数据
	 */
	public static String getChannel(String File, String key) {
		// The stream is opened before the try block, so the finally below closes it on both the
		// success path and the failure path.
		InputStream is = GRes.openFileHandle(File).read();
		Properties prop = new Properties();
		String myvalue = null;
		try {
			prop.load(is);
		} catch (IOException e) {
			// Returns null when loading fails. The finally block still runs and closes the stream
			// before this return completes.
			return myvalue;
		} finally {
			StreamUtils.closeQuietly(is);
		}
		// Properties.getProperty gives null when the key is absent, so callers get null both for a
		// read failure and for a missing key.
		myvalue = prop.getProperty(key);
		return myvalue;
	}
}
