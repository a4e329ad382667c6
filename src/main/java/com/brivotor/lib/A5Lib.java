/*
 * Static entry point that sets up a game's billing, community, user-record and social-sharing back
 * ends and forwards the host activity's lifecycle to them. The order matters: init reads the SIM
 * subscriber ID and config and picks an operator and pay type, and onCreate then builds the pay
 * and community objects from those choices. All state sits in static fields shared by the nested
 * facades (A5About, A5Help, A5Menu, A5Pay, A5Sns, A5Community). Each facade checks the configured
 * app channel (A5Conf's getAppFor) and either calls the matching back end or returns a fixed
 * default.
 */
package com.brivotor.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.brivotor.lib.community.A5AchievementData;
import com.brivotor.lib.community.A5ChallengeDelegate;
import com.brivotor.lib.community.A5ChallengeScoreData;
import com.brivotor.lib.community.A5CmCommunity;
import com.brivotor.lib.community.A5CtCommunity;
import com.brivotor.lib.community.A5CtSnsCommunity;
import com.brivotor.lib.community.A5DuokuCommunity;
import com.brivotor.lib.community.A5GameScoreData;
import com.brivotor.lib.community.A5SinaCommunity;
import com.brivotor.lib.conf.A5Conf;
import com.brivotor.lib.data.A5PrefsDataManager;
import com.brivotor.lib.enums.A5ActSubType;
import com.brivotor.lib.enums.A5ActType;
import com.brivotor.lib.enums.A5AppFor;
import com.brivotor.lib.enums.A5Operate;
import com.brivotor.lib.enums.A5PayType;
import com.brivotor.lib.menu.A5CommunityMenu;
import com.brivotor.lib.menu.A5MoreGamesMenu;
import com.brivotor.lib.menu.A5RecommendMenu;
import com.brivotor.lib.nativ.A5NativeUtil;
import com.brivotor.lib.pay.A5CmPay;
import com.brivotor.lib.pay.A5CtPay;
import com.brivotor.lib.pay.A5CtePay;
import com.brivotor.lib.pay.A5CuPay;
import com.brivotor.lib.pay.A5MmPay;
import com.brivotor.lib.pay.A5MmwPay;
import com.brivotor.lib.pay.A5PayCallback;
import com.brivotor.lib.pay.A5PayInfo;
import com.brivotor.lib.pay.A5QqPay;
import com.brivotor.lib.sns.A5Share;
import com.brivotor.lib.sns.A5SinaWeibo;
import com.brivotor.lib.sns.A5SnsBase;
import com.brivotor.lib.sns.A5SnsCallback;
import com.brivotor.lib.sns.A5SnsMsg;
import com.brivotor.lib.sns.A5TencentWeibo;
import com.brivotor.lib.sns.A5WeChat;
import com.brivotor.lib.userrecord.A5UserRecordAPI;
import com.brivotor.lib.userrecord.A5UserRecordCB;
import com.brivotor.lib.userrecord.A5UserRecordData;
import com.brivotor.lib.util.CommUtils;
import com.brivotor.lib.util.StringUtil;
import com.huizhi.asts.api.ActionTypeEnum;
import com.huizhi.asts.api.MobClientAgent;
import com.op.opglobalinterface.OPGlobalInterface;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class A5Lib {
    public final static String A5LIB_LOG_TAG = "A5Lib";
    
    static{
        // Each native library is loaded in its own try, so if one fails to load the other is still
        // attempted. A failure is only logged, and class initialisation goes on without it.
        try
        {
        	System.loadLibrary("a5pngencode");
        }
        catch(Throwable e)
        {
        	Log.e("A5Lib", "A5Lib liba5pngencode.so 加载失败");
        }

        try
        {
        	System.loadLibrary("a5lib");
        }
        catch(Throwable e)
        {
        	Log.e("A5Lib", "A5Lib liba5lib.so 加载失败");
        }
    }
    
    /**
     * A compile-time constant that nothing in this class reads.
     */
    public final static boolean SENSITIVE_ENABLE = true;
    /**
     * Set by A5Menu.exitGame so that the exit dialog is posted only once. Nothing here resets it.
     */
    public static boolean ISEXIT = false; // 是否正在退出

    /**
     * Null for app channels that initCommunity does not handle, which is why every lifecycle call
     * checks it first.
     */
    private static com.brivotor.lib.community.A5Community a5Community;
    private static com.brivotor.lib.pay.A5Pay a5Pay;
    private static A5UserRecordAPI a5UserRecord;

    /**
     * Read from a string resource in initPay. When it is true, A5Pay.pay reports success without
     * billing.
     */
    private static boolean m_is_free_mode = false;
    /**
     * Created in onCreate on the calling thread and used later to post the exit dialog back to
     * that thread.
     */
    private static Handler m_handler = null;

    /**
     * Stays OTHER unless init finds a subscriber ID whose prefix it recognises.
     */
    private static A5Operate a5Op = A5Operate.OTHER;
    /**
     * Null until init resolves it. initPay switches on it, so init must run before onCreate.
     */
    private static A5PayType a5FinalPayType = null;

    public static Activity activity;

    /**
     * Must follow init: initPay and A5UserRecordAPI.createInstance both use the operator and pay
     * type that init resolved.
     */
    public static void onCreate(Activity activityLocal) {
        Log.i(A5LIB_LOG_TAG, "A5Lib on Create");
        activity = activityLocal;
        m_handler = new Handler();
        A5PrefsDataManager.getInstance().init(activityLocal);
        String path = activityLocal.getFilesDir().getAbsolutePath();

        // The stored flag gives a first-run marker: an absent or non-"0" value writes "0" and
        // yields "1", and every later launch yields "0".
        String result = A5PrefsDataManager.getInstance().getStrData("a5_game_first_run");

        // The result != null check is redundant, because "0".equals(null) is already false.
        if (result !=null && "0".equals(result)) {
            result = "0";
        }else {
            A5PrefsDataManager.getInstance().saveStrData("a5_game_first_run", "0");
            result = "1";
        }

        //创建临时文件
        File f = new File(path + "/a5_tmp");
        // Only ensures the file exists. An IOException is printed and startup goes on.
        if(!f.exists()){
            System.out.println("create temp file.");
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            System.out.println("temp file is exist.");
        }

        // Passes the files directory and the first-run marker ("1" or "0") to native code.
        A5NativeUtil.initPrefsPath(path,result);

        Log.i(A5LIB_LOG_TAG, "A5Lib init pay");
        initPay();
        Log.i(A5LIB_LOG_TAG, "A5Lib init community");
        initCommunity();
        a5UserRecord = A5UserRecordAPI.createInstance(activityLocal, a5Op, a5FinalPayType);
        // Records this launch through the user-record API created on the line above, which was
        // built with the resolved operator and pay type.
        a5UserRecord.reportRun();
        A5Sns.init(activityLocal);

        // Only the HUIZHIGAME and OP channels start a third-party agent here. The package check
        // only shows a toast, and start-up goes on either way.
        if (A5Conf.getInstance().getAppFor() == A5AppFor.HUIZHIGAME) {
            if (!MobClientAgent.checkApp(activityLocal)) {
                Toast.makeText(activityLocal, "该游戏检测结果为非官方包，可能被恶意修改。", Toast.LENGTH_SHORT).show();
            }
            MobClientAgent.uploadAction(activityLocal, ActionTypeEnum.LOGIN, "GameStart");
        } else if (A5Conf.getInstance().getAppFor() == A5AppFor.OP) {
            OPGlobalInterface.opBillingServerStart(activityLocal);
        }
    }

    public static void onStart() {
        // a5Pay is dereferenced without a null check, so onCreate must have run. The community
        // object may be null, so it is checked.
        a5Pay.onStart();

        if (a5Community != null) {
            a5Community.onStart();
        }
    }

    public static void onResume() {
        a5Pay.onResume();
        if (a5Community != null) {
            a5Community.onResume();
        }

        // Only the OP channel forwards resume and pause to the OP billing server.
        if (A5Conf.getInstance().getAppFor() == A5AppFor.OP) {
            OPGlobalInterface.opBillingServerOnResume();
        }
    }

    public static void onPause() {
        a5Pay.onPause();
        if (a5Community != null) {
            a5Community.onPause();
        }

        if (A5Conf.getInstance().getAppFor() == A5AppFor.OP) {
            OPGlobalInterface.opBillingServerOnPause();
        }
    }

    public static void onStop() {
        a5Pay.onStop();
        if (a5Community != null) {
            a5Community.onStop();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(A5LIB_LOG_TAG, "A5Lib onActivityResult be called");
        // The null check covers a result that arrives after onDestroy has cleared a5Pay.
        if (a5Pay != null) {
            Log.i(A5LIB_LOG_TAG, "A5Lib onActivityResult for " + a5Pay.getName() + " will be called");
            a5Pay.onActivityResult(requestCode, resultCode, data);

        }
    }

    public static void onDestroy() {
        // Tears down in a fixed order: OP billing, SNS handlers, pay, community, user-record
        // requests, notices. Pending user-record requests are stopped before the record object is
        // released.
        if (A5Conf.getInstance().getAppFor() == A5AppFor.OP) {
            OPGlobalInterface.opBillingDestory();
        }
        A5Sns.destroy();
        a5Pay.onDestroy();
        if (a5Community != null) {
            a5Community.onDestroy();
        }
        a5UserRecord.stopAllRequest();
        // Clearing these makes onActivityResult skip its call after destroy. Any other facade call
        // that needs them will now throw.
        a5Pay = null;
        a5Community = null;
        a5UserRecord.release();
        A5NoticeControl.Destroy();
    }

    /**
     * Finishes the activity if it is not already finishing, then kills its own process.
     * System.exit only runs if the process is still alive after that.
     */
    public static void exit() {
        Log.v(A5LIB_LOG_TAG, "A5Activity exit");
        if (!activity.isFinishing()) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private static void initPay() {
        // Maps the resolved pay type to its implementation. Any type without a case here leaves
        // a5Pay as it was.
        switch (a5FinalPayType) {
            case CM:
                a5Pay = new A5CmPay(activity);
                break;
            case CU:
                a5Pay = new A5CuPay(activity);
                break;
            case CT:
                a5Pay = new A5CtPay(activity);
                break;
            case MM:
                a5Pay = new A5MmPay(activity);
                break;
            case MMW:
                a5Pay = new A5MmwPay(activity);
                break;
            case CTE:
                a5Pay = new A5CtePay(activity);
                break;
            case QQ:
                a5Pay = new A5QqPay(activity);
                break;
            default:
                break;
        }
        a5Pay.onCreate();

        // Boolean.parseBoolean is true only for "true" in any letter case, so any other resource
        // text, for example "1", turns free mode off.
        m_is_free_mode = Boolean.parseBoolean(activity.getString(CommUtils.getResString(
                activity.getPackageName(), "a5_sms_free_mode")));
    }

    private static void initCommunity() {
        // Only five channels get a community object. Every other channel leaves a5Community null.
        switch (A5Conf.getInstance().getAppFor()) {
            case CHINAMOBILE:
                a5Community = new A5CmCommunity(activity);
                break;
            case CHINATELECOM:
                a5Community = new A5CtCommunity(activity);
                break;
            case SINA:
                a5Community = new A5SinaCommunity(activity);
                break;
            case CHINATELECOM_SNS:
                a5Community = new A5CtSnsCommunity(activity);
                break;
            case DUOKOO:
                a5Community = new A5DuokuCommunity(activity);
                break;
            default:
                break;
        }
        if (a5Community != null) {
            a5Community.onCreate();
        }
    }

    /**
     * Resolves the operator from the SIM subscriber ID and then the final pay type. onCreate
     * depends on both. The phone-number call's result is not used here.
     */
    public static void init(Activity activityLocal) {
        CommUtils.getPhoneNumber(activityLocal);
        TelephonyManager telephonyManager;
        String Subscriberid = "gxtSubscribxrId".replace('x', 'e');
        String IMSI = "";
        try {
            telephonyManager = (TelephonyManager) activityLocal
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The TelephonyManager getter is found by reflection under a name built at runtime and
            // called with no arguments. Any failure (missing service, permission, method) is
            // caught, and IMSI stays empty.
            Method method = TelephonyManager.class
                    .getMethod(Subscriberid, new Class[]{});
            IMSI = (String) method.invoke(telephonyManager, new Object[]{});
            Log.e("A5Lib", "get imsi is OK " + IMSI);
        } catch (Exception e1) {
            Log.e("A5Lib", "get imsi is faild ");
            e1.printStackTrace();
        }

        // An empty IMSI skips detection and keeps the previous a5Op, which starts as OTHER. A
        // non-empty IMSI with an unknown prefix sets OTHER explicitly.
        if (!StringUtil.isEmptyStr(IMSI)) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")
                    ) {
                a5Op = A5Operate.CM;
            } else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
                a5Op = A5Operate.CU;
            } else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {
                a5Op = A5Operate.CT;
            } else {
                a5Op = A5Operate.OTHER;
            }
        }

        Log.v(A5LIB_LOG_TAG, "imsi:" + IMSI);
        Log.v(A5LIB_LOG_TAG, "opt:" + a5Op);

        A5AppFor appFor = A5Conf.getInstance().getAppFor();
        // The channel's own pay type is final unless it is MIX, which is resolved against the
        // config's list of pay types.
        a5FinalPayType = appFor.getPayType();
        Log.v(A5LIB_LOG_TAG, "setting pay type:" + a5FinalPayType);
        if (a5FinalPayType == A5PayType.MIX) {
            // With no known operator, the first configured pay type is used. For example, payTypes
            // {MM, CT} gives MM.
            if (a5Op == A5Operate.OTHER) {
                A5PayType[] payTypes = A5Conf.getInstance().getPayTypes();
                a5FinalPayType = payTypes[0];
                Log.v(A5LIB_LOG_TAG, "pay type can't detected,use " + a5FinalPayType
                        + " for default.");
            } else {
                A5PayType[] payTypes = A5Conf.getInstance().getPayTypes();
                if(payTypes!=null){
                    // Picks the first entry in payTypes that suits the operator. The inner break
                    // only leaves the for loop, so the first match in array order wins. For
                    // example, a CM-type operator with payTypes {CT, MMW, CM} gives MMW.
                    switch (a5Op.getPayType()) {
                        case CM:
                            for (A5PayType pay : payTypes) {
                                if (pay == A5PayType.CM || pay == A5PayType.MM || pay == A5PayType.MMW) {
                                    a5FinalPayType = pay;
                                    break;
                                }
                            }
                            break;
                        case CU:
                            for (A5PayType pay : payTypes) {
                                if (pay == A5PayType.CU) {
                                    a5FinalPayType = pay;
                                    break;
                                }
                            }
                            break;
                        case CT:
                            for (A5PayType pay : payTypes) {
                                if (pay == A5PayType.CT || pay == A5PayType.CTE) {
                                    a5FinalPayType = pay;
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                // If no entry suited the operator, the type is still MIX and falls back to
                // payTypes[0]. For example, operator CU with payTypes {CM, CT} gives CM.
                if (a5FinalPayType == A5PayType.MIX) {
                    a5FinalPayType = payTypes[0];
                    Log.v(A5LIB_LOG_TAG, "pay type use default");
                }
            }
        }
        Log.v(A5LIB_LOG_TAG, "final pay type:" + a5FinalPayType);
    }


    /**
     * Read-only game info taken from string resources by name. The THREESIXZERO channel blanks
     * company, service number and mail and hides the design-team credit.
     */
    public static final class A5About {
        public static final String getGameName() {
            // CommUtils.getResString looks up the resource ID for the named string in the app's
            // package. activity must already be set by onCreate.
            String rt = activity.getString(CommUtils.getResString(activity.getPackageName(),
                    "a5_game_info_name"));
            return rt;
        }

        public static final String getGameType() {
            String rt = activity.getString(CommUtils.getResString(activity.getPackageName(),
                    "a5_game_info_type"));
            return rt;
        }

        public static final String getCompanyName() {
            String rt = activity.getString(CommUtils.getResString(activity.getPackageName(),
                    "a5_game_info_company_name"));

            if (A5Conf.getInstance().getAppFor() == A5AppFor.THREESIXZERO) {
                rt = "";
            }
            return rt;
        }

        public static final boolean canDrawDesignTeam() {
            boolean rt = true;

            if (A5Conf.getInstance().getAppFor() == A5AppFor.THREESIXZERO) {
                rt = false;
            }
            return rt;
        }

        public static final String getServiceCallNumber() {
            String rt = activity.getString(CommUtils.getResString(activity.getPackageName(),
                    "a5_game_info_service_call_number"));

            if (A5Conf.getInstance().getAppFor() == A5AppFor.THREESIXZERO) {
                rt = "";
            }
            return rt;
        }

        public static final String getServiceMail() {
            String rt = activity.getString(CommUtils.getResString(activity.getPackageName(),
                    "a5_game_info_service_mail"));

            if (A5Conf.getInstance().getAppFor() == A5AppFor.THREESIXZERO) {
                rt = "";
            }
            return rt;
        }

        public static final String getGameVersionName() {
            String rt = activity.getString(CommUtils.getResString(activity.getPackageName(),
                    "a5_app_info_version_name"));
            return rt;
        }

        /**
         * Empty except on the two China Telecom channels. There, the disclaimer resource is a
         * template filled with the company-name resource through StringUtil.format.
         */
        public static final String getDisClainmer() {
            String rt = "";
            if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINATELECOM
                    || A5Conf.getInstance().getAppFor() == A5AppFor.CHINATELECOM_SNS){
                rt = StringUtil.format(activity.getString(CommUtils.getResString(activity.getPackageName(),
                        "a5_app_info_disclainmer")), activity.getString(CommUtils.getResString(activity.getPackageName(),"a5_game_info_company_name")) );
            }
            return rt;
        }
    }

    public static final class A5Help {
        /**
         * Only the CHINAMOBILE channel gets a network-traffic description. The others get an empty
         * string.
         */
        public static final String getNetworkFlowDesc() {
            String rt = "";
            if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                rt = activity.getString(CommUtils.getResString(activity.getPackageName(),
                        "a5_app_info_network_flow_desc"));
            }
            return rt;
        }
    }

    /**
     * Lazily built, cached menu objects, plus channel-specific start and exit behaviour.
     */
    public static final class A5Menu {

        private static com.brivotor.lib.menu.A5Menu communityMenu;
        private static com.brivotor.lib.menu.A5Menu recommendMenu;
        private static com.brivotor.lib.menu.A5Menu moreGamesMenu;

        /**
         * Both conditions must hold: on CHINAMOBILE the community's music flag, and on every
         * channel the sound-effect resource parsed by StringUtil.string2Boolean.
         */
        public static final boolean isStartGameNeedsMusic() {
            boolean rt = true;
            if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                rt = a5Community.isMusicEnabled();
            }
            rt &= StringUtil.string2Boolean(activity.getString(CommUtils.getResString(
                    activity.getPackageName(), "a5_game_info_sound_effect")));
            return rt;
        }

        public static final com.brivotor.lib.menu.A5Menu getMoreGamesMenu() {
            // Built once on first request for the four listed channels. For other channels it
            // stays null, and the check is repeated on each call.
            if (moreGamesMenu == null) {
                if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE
                        || A5Conf.getInstance().getAppFor() == A5AppFor.CHINATELECOM
                        || A5Conf.getInstance().getAppFor() == A5AppFor.CHINATELECOM_SNS
                        || A5Conf.getInstance().getAppFor() == A5AppFor.DUOKOO) {
                    moreGamesMenu = new A5MoreGamesMenu(activity, a5Community);
                }
            }
            return moreGamesMenu;
        }

        public static final com.brivotor.lib.menu.A5Menu getRecommendMenu() {
            // Created only on CHINAMOBILE and only if the community SDK's IChallenge class is on
            // the classpath. A failed check leaves null, so the next call tries again.
            if (recommendMenu == null && A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                try {
                    Class.forName("cn.emagsoftware.gamecommunity.callback.IChallenge");
                    recommendMenu = new A5RecommendMenu(activity, a5Community);
                } catch (ClassNotFoundException e) {
                    recommendMenu = null;
                }
            }
            return recommendMenu;
        }

        public static final com.brivotor.lib.menu.A5Menu getCommunityMenu() {
            // Same class-presence check as the recommend menu, cached the same way.
            if (communityMenu == null && A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                try {
                    Class.forName("cn.emagsoftware.gamecommunity.callback.IChallenge");
                    communityMenu = new A5CommunityMenu(activity, a5Community);
                } catch (ClassNotFoundException e) {
                    communityMenu = null;
                }
            }
            return communityMenu;
        }

        public static final boolean isBackToMainMenuNeedsConfirm() {
            boolean rt = false;
            if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                rt = true;
            }
            return rt;
        }

        public static final void exitGame() {
            Log.v(A5LIB_LOG_TAG, "exitGame");

            // CHINAMOBILE hands exit to the community's exit command. Other channels show
            // A5ExitDialog, posted through m_handler so it is created on the thread that ran
            // onCreate.
            if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                a5Community.getExitCmd().action();
            } else {
                // The ISEXIT flag stops repeated back presses from queueing more than one dialog.
                // It is never cleared here, so later calls do nothing.
                if(!A5Lib.ISEXIT){
                    A5Lib.ISEXIT=true;
                    m_handler.post(new Runnable(){

                        @Override
                        public void run() {
                            A5ExitDialog dialog = new A5ExitDialog(activity);
                            dialog.show();
                        }

                    });
                }
            }
        }
    }

    /**
     * Billing facade over the a5Pay implementation that initPay chose, plus channel-specific
     * prompts.
     */
    public static final class A5Pay {
        public static final boolean isPayUiNeedsConfirm() {
            // isNeedsDrawPayUi always returns false, so this always returns false whatever the
            // resource says.
            boolean rt = isNeedsDrawPayUi();
            return StringUtil.string2Boolean(activity.getString(CommUtils.getResString(
                    activity.getPackageName(), "a5_game_info_pay_needs_confirm"))) & rt;
        }

        public static final boolean isNeedsDrawPayUi() {
            boolean rt = false;
            return rt;
        }

        /**
         * Free mode answers success (1) at once and does no billing or recording. Otherwise the
         * caller's callback is wrapped, so the game hears the result first and recording happens
         * afterwards.
         */
        public static final void pay(int feeIndex, final A5PayCallback a5PayCallback) {
            if (m_is_free_mode) {
                a5PayCallback.onPayResult(1, feeIndex);
            } else {
                a5Pay.pay(feeIndex, new A5PayCallback() {
                    @Override
                    public void onPayResult(int result, int feeIndex) {
                        a5PayCallback.onPayResult(result, feeIndex);

                        // Fee name, amount and activation flag are looked up by the same feeIndex
                        // that the billing layer returned.
                        String feeName = A5Conf.getInstance().getFeeName(feeIndex);
                        String a5Fee = A5Conf.getInstance().getFeeMoney(feeIndex);
                        // An amount that is not an integer is logged and recorded as 0. For
                        // example, "200" gives 200, but "2.00" gives 0.
                        int fee = 0;
                        try {
                            fee = Integer.parseInt(a5Fee);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        boolean isActivate = A5Conf.getInstance().isActivate(feeIndex);
                        // 1: success; 0 and 3: not paid
                        if (result == 1) {
                            a5UserRecord.reportRecordFee(feeIndex, feeName, fee, isActivate, true);
                            Log.e("A5Lib", "a5UserRecord" +fee);
                            if (A5Conf.getInstance().getAppFor() == A5AppFor.HUIZHIGAME) {
                                MobClientAgent.uploadCharge(activity, a5Pay.getName(), fee);
                            } else if (A5Conf.getInstance().getAppFor() == A5AppFor.OP) {
                                // OP billing receives the raw amount string rather than the parsed
                                // int.
                                OPGlobalInterface.opBilling("SMSBillingType", "A5Game", a5Fee, true);
                            }
                        } else if (result == 0
                                || result == 3) {
                            a5UserRecord.reportRecordFee(feeIndex, feeName, fee, isActivate, false);
                            Log.e("A5Lib", "a5UserRecord" +fee);
                            if (A5Conf.getInstance().getAppFor() == A5AppFor.OP) {
                                OPGlobalInterface.opBilling("SMSBillingType", "A5Game", a5Fee, false);
                            }
                        }
                    }
                });
            }
        }

        public static final A5PayInfo getA5PayInfo(int feeIndex) {
            A5PayInfo rt = null;
            // isNeedsDrawPayUi is always false here, so this always returns null.
            if (isNeedsDrawPayUi()) {
                rt = a5Pay.getA5PayInfo(feeIndex);
            }
            return rt;
        }

        public static final boolean canRemindBeforePay() {
            boolean rt = true;

            // CHINAMOBILE suppresses the reminder before paying. Every other channel allows it.
            if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                rt = false;
            }

            return rt;
        }

        public static final String getSmsPrompt() {
            String rt = "";
            // Only the HUAWEI channel has an SMS prompt and asks to save activation info to the
            // server.
            if (A5Conf.getInstance().getAppFor() == A5AppFor.HUAWEI) {
                rt = activity.getString(CommUtils.getResString(activity.getPackageName(),
                        "a5_app_info_sms_prompt"));
            }
            return rt;
        }

        public static boolean needsSaveActiveInfoToServer() {
            boolean rt = false;
            if (A5Conf.getInstance().getAppFor() == A5AppFor.HUAWEI) {
                rt = true;
            }
            return rt;
        }
    }

    /**
     * Social-sharing registry driven by a bitmask resource. Each bit set there creates one
     * handler, keyed by that bit's constant.
     */
    public static class A5Sns {

        /**
         * The flags are single bits so they can be combined. For example, a config of 5 enables
         * TENCENT (1) and WECHAT (4).
         */
        public static final int TENCENT = 0x1;
        public static final int SINA = 0x2;
        public static final int WECHAT = 0x4;
        public static final int QQZONE = 0x8;
        public static final int SHARE = 0x10;

        private static Activity fxactivity = null;
        private static int config = 0;
        private static HashMap<Integer, A5SnsBase> manager = null;
        /**
         * SharedPreferences shared with the SNS handlers through getPreference. It is set in init.
         */
        private static SharedPreferences preference = null;

        public static SharedPreferences getPreference() {
            return preference;
        }

        @SuppressLint("UseSparseArrays")
        public static void init(Activity activityLocal) {
            A5Sns.fxactivity = activityLocal;
            preference = activityLocal.getSharedPreferences("a5lib_sns_config.xml", Context.MODE_PRIVATE);
            try {
                // A missing or non-numeric a5_weibo_config resource gives 0, which disables all
                // SNS and leaves manager null.
                A5Sns.config = Integer.parseInt(activityLocal.getString(CommUtils.getResString(activityLocal.getPackageName(), "a5_weibo_config")));
            } catch (Exception e) {
                A5Sns.config = 0;
            }

            if (A5Sns.config > 0) {
                A5Sns.manager = new HashMap<Integer, A5SnsBase>();
                if ((A5Sns.config & TENCENT) > 0) {
                    A5Sns.manager.put(TENCENT, new A5TencentWeibo(activityLocal));
                }
                if ((A5Sns.config & SINA) > 0) {
                    A5Sns.manager.put(SINA, new A5SinaWeibo(activityLocal));
                }
                // The WeChat handler is only created if the WeChat SDK class is present. A missing
                // class is logged and that bit gets no handler.
                if ((A5Sns.config & WECHAT) > 0) {
                    // 微信
                    try {
                        Class.forName("com.tencent.mm.sdk.openapi.IWXAPI");
                        A5Sns.manager.put(WECHAT, new A5WeChat(activityLocal));
                    } catch (ClassNotFoundException e) {
                        Log.e("A5Lib", "Class not found for Tencent WeChat");
                    }
                }
                // QQZONE has no handler here, so a config with only that bit creates an empty map.
                if ((A5Sns.config & SHARE) > 0) {
                    // 直接调出系统分享
                    A5Sns.manager.put(SHARE, new A5Share(activityLocal));
                }
            }
        }

        /**
         * Checks only the config bits, not whether a handler was made. It can be true for QQZONE,
         * or for WECHAT when the SDK class is missing, while send still returns false.
         */
        public static boolean isAvaliable(int platform) {
            return (config & platform) > 0;
        }

        public static boolean send(A5SnsMsg msg, int platform, A5SnsCallback callback) {
            boolean ret = false;
            // config > 0 means init built the map and destroy has not cleared it. destroy resets
            // config first, so this check keeps send from reaching a null manager.
            if (config > 0) {
                A5SnsBase sns = A5Sns.manager.get(platform);
                if (sns != null) {
                    // True means a handler accepted the message. The outcome of sending arrives
                    // later through the callback.
                    ret = true;
                    sns.send(msg, callback);
                }
            }
            return ret;
        }

        /**
         * Same lookup as send: returns false when SNS is off or the platform has no handler.
         */
        public static boolean auth(int platform, A5SnsCallback callback) {
            boolean ret = false;
            if (config > 0) {
                A5SnsBase sns = A5Sns.manager.get(platform);
                if (sns != null) {
                    ret = true;
                    sns.auth(callback);
                }
            }
            return ret;
        }

        public static void destroy() {
            config = 0;
            if (A5Sns.manager != null) {
                A5Sns.manager.clear();
                A5Sns.manager = null;
            }
        }
    }

    /**
     * Leaderboard, challenge and achievement calls, each forwarded only when the channel and
     * classpath support it, plus user-record reporting.
     */
    public static final class A5Community {

        public static final void submitScore(A5GameScoreData gamedata) {
            // Submits only when needsSubmitScoreOnExit is true, that is, on CHINAMOBILE with the
            // IChallenge class present, or on CHINATELECOM_SNS.
            if (needsSubmitScoreOnExit()) {
                a5Community.submitScore(gamedata);
            }
        }

        public static final boolean needsSubmitScoreOnExit() {
            boolean rt = false;
            if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                // Checks whether the community SDK class is on the classpath. If it is missing,
                // the exception is swallowed and the result stays false.
                try {
                    Class.forName("cn.emagsoftware.gamecommunity.callback.IChallenge");
                    rt = true;
                } catch (ClassNotFoundException e) {
                }
            } else if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINATELECOM_SNS) {
                rt = true;
            }
            return rt;
        }

        public static final boolean needsChallengeSystem() {
            boolean rt = false;
            if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                try {
                    Class.forName("cn.emagsoftware.gamecommunity.callback.IChallenge");
                    rt = true;
                } catch (ClassNotFoundException e) {
                }
            }
            return rt;
        }

        public static final boolean needsAchievementSystem() {
            boolean rt = false;
            // Unlike the challenge check, this does not test for the community SDK class.
            if (A5Conf.getInstance().getAppFor() == A5AppFor.CHINAMOBILE) {
                rt = true;
            }
            return rt;
        }

        public static final void submitChallengeScore(A5ChallengeScoreData challengeScoreData) {
            if (needsChallengeSystem()) {
                a5Community.submitChallengeScore(challengeScoreData);
            }
        }

        public static final void openAchievement(A5AchievementData achievementData) {
            if (needsAchievementSystem()) {
                a5Community.openAchievement(achievementData);
            }
        }

        public static final void clearChallengeState() {
            if (needsChallengeSystem()) {
                a5Community.clearChalengeState();
            }
        }

        public static final void setChallengeDelegate(A5ChallengeDelegate challenge) {
            if (needsChallengeSystem()) {
                a5Community.setChallengeDelegate(challenge);
            }
        }

        /**
         * Records a level attempt. win picks the pass or lose subtype, and the score is sent as
         * text. For example, 350 becomes "350".
         */
        public static final void reportEmigrated(String checkPointID, int checkpointScore,
                                                 boolean win) {
            if (a5UserRecord != null) {
                a5UserRecord.reportRecordAct(A5ActType.ACTTYPE_CHUANGGUAN,
                        win ? A5ActSubType.ACTSUBTYPE_CHUANGGUAN_PASS
                                : A5ActSubType.ACTSUBTYPE_CHUANGGUAN_LOSE, checkPointID,
                        checkpointScore + "");
            } else {
                Log.e("A5Lib_UserRecord", "UserRecord is null");
            }
        }

        public static final void uploadData(A5UserRecordData data) {
            // Unlike reportEmigrated, this does not check a5UserRecord, so it must only be called
            // between onCreate and onDestroy.
            a5UserRecord.uploadData(data);
        }

        public static final void downloadData(A5UserRecordCB d, String... keys) {
            // Forwards the requested keys as given. Results are delivered to the callback.
            a5UserRecord.downloadData(d, keys);
        }
    }
}
