package web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ads3.TitleChromeClient
import app.binding.WebPageBinding
import com.velbenia.app.cytelor.R

/** The SDK's web page (an app's description, permissions or privacy terms) with its title and a close button. */
class WebActivity : Activity() {
    @JvmField
    var binding: WebPageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebPageBinding.bind(LayoutInflater.from(this).inflate(R.layout.byadu_web_page, null, false))
        this.binding = binding
        setContentView(binding.root)
        binding.title.text = intent.getStringExtra(EXTRA_TITLE)
        binding.webView.webChromeClient = TitleChromeClient(intent.getStringExtra(EXTRA_TITLE), this)
        binding.closeButton.setOnClickListener { finish() }
        intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun start(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
