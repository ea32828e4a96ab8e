/*
 * Displays the terms string in a single TextView that becomes the entire content view. It is
 * opened through ARouter by the @Route path, which callers must match exactly.
 */
package com.tordatec.privacy;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/comcayerprivacy/TermsActivity")
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.terms_text);
        setContentView(text);
    }
}
