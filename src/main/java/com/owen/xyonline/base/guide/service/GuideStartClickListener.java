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
        	// guideActivity is read at click time; finishing after the start keeps the guide out of
        	// the back stack.
        	this.page.guideActivity.startActivity(new Intent(this.page.guideActivity, MainActivity.class));
        	this.page.guideActivity.finish();
        }
        
    }
