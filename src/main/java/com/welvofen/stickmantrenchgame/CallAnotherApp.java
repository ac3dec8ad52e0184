package com.welvofen.stickmantrenchgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelmevia.sdk.callOtherApp.CheckAppCallBack;
import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CallAnotherApp
{

    /**
     * Shared instance; getInstance overwrites its activity on every call, so the most recent
     * caller's activity wins.
     */
    private static CallAnotherApp mInstance;

    private Activity _unityActivity;

    /**
     * The instance that AdHelper shares; it keeps the given activity, so it does not need Unity's
     * currentActivity. The game may still create its own with the public constructor.
     */
    public static CallAnotherApp getInstance(Activity activity) {
        synchronized (CallAnotherApp.class) {
            if (mInstance == null) {
                mInstance = new CallAnotherApp();
            }
            // Set outside the null check so that a later call with a different activity refreshes
            // the stored one.
            mInstance._unityActivity = activity;
        }
        return mInstance;
    }

    // Reads UnityPlayer.currentActivity by reflection and caches it
    Activity getActivity() {
        // Once cached, the reflected activity is kept even if Unity later switches activities; a
        // failed reflection leaves the field null and null is returned.
        if (_unityActivity == null) {
            try {
                Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
                Field f = clazz.getDeclaredField("currentActivity");
                // currentActivity is a static field, so the argument passed to get is ignored.
                _unityActivity = (Activity) f.get(clazz);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        return _unityActivity;
    }

    public void AndroidCallUnityToCheckOnlyOne(String msg){

        // Uses the Unity method name CheckOnlyOne rather than UnityMethod, so Unity can tell this
        // reply apart from the others.
        UnityPlayer.UnitySendMessage("receiveObj", "CheckOnlyOne", msg);
    }

    public void checkAppExistToUnityOnlyOne(String pkg) {
        boolean isExist = checkAppExist(pkg);
        if (isExist) {
            AndroidCallUnityToCheckOnlyOne("true");
        }
        else{
            AndroidCallUnityToCheckOnlyOne("false");
        }
    }

    public void AndroidCallUnity(String msg){
        UnityPlayer.UnitySendMessage("receiveObj", "UnityMethod", msg);

    }
    public void DoActiveApp(String pkg) {
        PackageManager pm = getActivity().getPackageManager();
        boolean isExist = checkAppExist(pkg);
        if (isExist) {
            // getLaunchIntentForPackage returns null for a package with no launcher activity;
            // startActivity then does nothing.
            Intent launchIntent = pm.getLaunchIntentForPackage(pkg);
            startActivity(getActivity(), launchIntent);
        }
        else{
            // Shows the package name followed by a short not-installed message.
            Toast.makeText(getActivity(), pkg + "不存在", Toast.LENGTH_SHORT).show();
        }
    }

    public void checkAppExistToUnity(String pkg) {
        boolean isExist = checkAppExist(pkg);
        if (isExist) {
            AndroidCallUnity("true");
        }
        else{
            AndroidCallUnity("false");
        }
    }

    private boolean checkAppExist(String pkg) {

        PackageInfo pInfo = null;
        try {
            // Flag 0 asks for basic info only; a missing package throws NameNotFoundException,
            // which leaves pInfo null and the result false.
            pInfo = getActivity().getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public void GetAppList()
    {
        ArrayList<String> shopList = getInstalledMarketPkgs(getActivity().getApplicationContext());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shopList.size(); i++){
            // Each entry, including the last, is followed by a comma, e.g. two stores give "a,b,".
            sb.append(shopList.get(i)).append(",");

        }
        String msg = "手机厂商:" +getDeviceBrand() + "&应用商店:" + sb;
        AndroidCallUnity(msg);
    }

    /**
     * Opens the first installed app store and tells back whether there was one.
     */
    public void checkAppAndOpen(Activity activity, CheckAppCallBack back) {
        ArrayList<String> shopList = getInstalledMarketPkgs(activity);
        if (shopList.isEmpty()) {
            back.checkAppResult(false);
        } else {
            // Only the first store in query order is opened, and true is reported once the launch
            // call returns.
            DoActiveApp(shopList.get(0));
            back.checkAppResult(true);
        }
    }

    public String getDeviceBrand ()
    {
        return Build.BRAND;
    }

    public ArrayList<String> getInstalledMarketPkgs(Context context){
        ArrayList<String> pkgs = new ArrayList<String>();
        if(context==null){
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // An empty id still matches activities registered for the market scheme, so the query
        // lists store apps rather than one app's page.
        intent.setData(Uri.parse("market://details?id="));
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        String pkg = "";
        if(infos == null || infos.size()==0){
            return pkgs;
        }
        for(int i=0,len=infos.size();i<len;i++){
            try {
                // An entry without activityInfo throws here; it gets an empty name and is skipped
                // by the check below.
                pkg=infos.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
                pkg="";
            }
            if(!TextUtils.isEmpty(pkg)){
                pkgs.add(pkg);
            }
        }
        return pkgs;
    }

    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, so callers need not check for packages without a launch
        // activity.
        if(intent == null)
            return;

        activity.startActivity(intent);
    }
}
