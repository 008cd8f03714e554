package com.velbenia.app.cytelor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import app.ads2.App

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // 强制开启边到边集成
        enableEdgeToEdge()
        
        // 获取 WindowInsetsController
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // 设置状态栏文字颜色为深色（在浅色背景上可见）
        windowInsetsController.isAppearanceLightStatusBars = true
        // (enableEdgeToEdge has already taken the API 29 step: status bar contrast off, navigation bar contrast on)
        super.onCreate(savedInstanceState)
        // App() is the single root composable, set only after super.onCreate and the window setup
        // above.
        setContent { App() }
    }
}
