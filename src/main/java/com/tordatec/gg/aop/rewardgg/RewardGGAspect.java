/*
 * Puts a method behind a rewarded video ad. It finds the activity from the join point's receiver,
 * and optionally asks for confirmation in an AlertDialog whose message comes from the
 * RewardGG_Dialog annotation. It then shows the reward video. The original method proceeds only
 * when the reward callback reports true. The reward ad is destroyed after each callback.
 */
package com.tordatec.gg.aop.rewardgg;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

import app.calronia.AdManager;

import ads.RewardAd;

public class RewardGGAspect {
    public static RewardGGAspect instance = null;
    private static Throwable initFailureCause;
    private final String TAG=RewardGGAspect.class.getSimpleName();

    static {
        try {
            postClinit();
        } catch (Throwable throwable) {
            initFailureCause = throwable;
        }
    }

    private static void postClinit() {
        instance = new RewardGGAspect();
    }

    public static RewardGGAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("com.tordatec.gg.aop.rewardgg.RewardGGAspect", initFailureCause);
        }
        return instance;
    }

    public static boolean hasAspect() {
        return instance != null;
    }

    public void onDestroy()
    {
        AdManager.Companion.getInstance().destroyReward();
    }


    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, RewardGG_Dialog dialog) throws Throwable {
        // The annotation's value becomes the confirmation message; aroundJoinPoint2 passes null to
        // skip the dialog.
        _JoinPoint(joinPoint,dialog.value());
    }

    public void aroundJoinPoint2(ProceedingJoinPoint joinPoint) throws Throwable {
        _JoinPoint(joinPoint,null);
    }


    /**
     * A plain Activity that is not a FragmentActivity leaves finalActivity null, as does a
     * detached Fragment, and both simply proceed. A non-null dialogValue means the user must first
     * confirm.
     */
    public void _JoinPoint(ProceedingJoinPoint joinPoint,String dialogValue) throws Throwable {

        Object object=joinPoint.getThis();
        Activity finalActivity=null;
        if (object instanceof FragmentActivity)
        {
            finalActivity= (FragmentActivity)object;
        }
        else if(object instanceof Fragment)
        {
            finalActivity=((Fragment)object).getActivity();
        }

        if (finalActivity==null)
        {
            joinPoint.proceed();
        }
        else
        {
            if (dialogValue!=null)
                dialog_RewardVideoGG(finalActivity,joinPoint,dialogValue);
            else
                showReward(joinPoint,finalActivity);
        }
    }


    /**
     * Only the positive button leads to the reward video. Cancelling just dismisses the dialog, so
     * the intercepted method never runs.
     */
    public void dialog_RewardVideoGG(Activity activity,ProceedingJoinPoint joinPoint,String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("注意:")
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> {
                    showReward(joinPoint,activity);
                    dialog.dismiss();
                })
                .setNegativeButton("取消",(dialog,id)->{
                    dialog.dismiss();
                })
                .create()
                .show();
    }


    public void showReward(ProceedingJoinPoint joinPoint,Activity finalActivity)
    {
        AdManager.Companion.getInstance().showRewardVideo(finalActivity,null, new RewardAd.RewardListener(){
            @Override
            public void onRewardVideoGG(Object b) {
                // The callback value is cast to boolean, so it must be a Boolean. When it is
                // false, the method is skipped.
                if ((boolean)b) {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                // Runs whether or not the reward was granted, so the reward ad is destroyed after
                // every callback.
                onDestroy();
            }


            public void onRewardVideoGG_Detail(Object adVoucherRequester) {
            }
        });
    }

}
