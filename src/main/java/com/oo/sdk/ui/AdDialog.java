package com.oo.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.oo.sdk.utils.IdentifierGetter;

/**
 * Offers a reward for watching a video. Its watch button calls IAdClickListener.OnClick; its close
 * button, the back key or a tap outside close it without watching.
 */
public class AdDialog extends Dialog {

    public AdDialog(Activity activity, int themeResId, IAdClickListener adClickListener) {
        super(activity, themeResId);
        setContentView(IdentifierGetter.getLayoutIndentifier(activity, "oo_ad_dialog"));
        setCanceledOnTouchOutside(true);
        findViewById(IdentifierGetter.getIDIndentifier(activity, "oo_btn_watch")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClickListener.OnClick();
            }
        });
        findViewById(IdentifierGetter.getIDIndentifier(activity, "oo_btn_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface IAdClickListener {
        void OnClick();
    }
}
