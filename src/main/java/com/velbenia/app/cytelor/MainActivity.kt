package com.velbenia.app.cytelor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import com.bytedance.pangle.wrapper.WindowApi29Helper

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // 强制开启边到边集成
        enableEdgeToEdge()
        
        // 获取 WindowInsetsController
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // 设置状态栏文字颜色为深色（在浅色背景上可见）
        windowInsetsController.isAppearanceLightStatusBars = true
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            WindowApi29Helper.applyToWindow(window)
        }
        super.onCreate(savedInstanceState)
        setContent { App() }
    }
}
