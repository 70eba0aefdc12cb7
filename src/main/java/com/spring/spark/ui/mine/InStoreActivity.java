/*
 * Puts a step to AgreeActivity behind a checkbox. The next button is enabled and fully opaque only
 * while the box is checked. Pressing it starts AgreeActivity for a result, and onActivityResult
 * closes this screen when that activity answers with the agreed codes. The back button just
 * finishes.
 */
package com.spring.spark.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.spring.spark.R;
import com.spring.spark.base.BaseActivity;
import com.spring.spark.fonts.MButton;
import com.spring.spark.fonts.MTextView;

public class InStoreActivity extends BaseActivity {

    private ImageButton ibBack;
    private CheckBox chkArgee;
    private MTextView tvTitle;
    private MButton btnInStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_store);
        initView();

    }

    @Override
    public void initView() {
        tvTitle = (MTextView) findViewById(R.id.txtTitle);
        tvTitle.setText("入驻协议");
        ibBack = (ImageButton) findViewById(R.id.imgbtn_back);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        chkArgee = (CheckBox) findViewById(R.id.chk_instore_chk);
        btnInStore = (MButton) findViewById(R.id.btn_next);
        // The listener only reacts to changes, so the button's look and enabled state before the
        // first change come from the layout.
        chkArgee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Opacity follows the enabled state, so the button looks dimmed whenever it
                    // ignores clicks.
                    btnInStore.setAlpha(1.0f);
                    btnInStore.setEnabled(true);
                }else{
                    btnInStore.setAlpha(0.5f);
                    btnInStore.setEnabled(false);
                }
            }
        });
        btnInStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InStoreActivity.this,AgreeActivity.class);
                // Request code 101 is what onActivityResult checks before closing this screen.
                startActivityForResult(intent, 101);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code leaves this screen open.
        super.onActivityResult(requestCode, resultCode, data);
        // AgreeActivity returns result code 2 when this screen should close too
        if(resultCode == 2 && requestCode == 101 ){
            finish();
        }
    }
}
