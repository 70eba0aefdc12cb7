package com.spring.spark.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫一扫：zxing-android-embedded 的扫码页面，由 IntentIntegrator.setCaptureActivity 启动，
 * 结果由 IntentIntegrator.parseActivityResult 读取。
 */
public class MyCaptureActivity extends CaptureActivity {
}
