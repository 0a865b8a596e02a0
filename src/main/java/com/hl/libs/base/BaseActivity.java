package com.hl.libs.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen: a support activity, so screens host support fragments
 * (getSupportFragmentManager).
 */
public class BaseActivity extends AppCompatActivity {
}
