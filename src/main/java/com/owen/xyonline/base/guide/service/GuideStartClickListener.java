package com.owen.xyonline.base.guide.service;

import android.content.Intent;
import android.view.View;

import com.owen.xyonline.activity.MainActivity;

//监听器--立即使用点击事件
class GuideStartClickListener implements View.OnClickListener {
        final GuideFourthPage page;
        
        GuideStartClickListener(GuideFourthPage fourthPage) {
        	page = fourthPage;
        }

        @Override
        public void onClick(View view) {
        	// activity2 is read at click time; finishing after the start keeps the guide out of
        	// the back stack.
        	this.page.activity2.startActivity(new Intent(this.page.activity2, MainActivity.class));
        	this.page.activity2.finish();
        }
        
    }
