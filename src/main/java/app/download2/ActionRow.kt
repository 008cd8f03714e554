package app.download2

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.velbenia.app.cytelor.privacy.PrivacyPageType

/** The consent's opening line with its two links: the privacy policy and the user agreement. */
@Composable
fun ActionRow(onPrivacyClick: () -> Unit, onUserClick: () -> Unit, modifier: Modifier = Modifier) {
    val text = buildAnnotatedString {
        append("欢迎使用！请您仔细阅读并充分理解")
        link(PrivacyPageType.PRIVACY_TIP.tag, "《隐私政策》")
        append("和")
        link(PrivacyPageType.USER_TIP.tag, "《用户协议》")
        append("，我们将严格按照其内容使用和保护您的个人信息：")
    }
    ClickableText(text, modifier, TextStyle(color = Color.Black, fontSize = 13.sp, lineHeight = 19.sp)) { offset ->
        val range = text.getStringAnnotations(offset, offset).firstOrNull()
        if (range != null) {
            val tag = range.tag
            if (tag == PrivacyPageType.PRIVACY_TIP.tag) {
                onPrivacyClick.invoke()
            } else if (tag == "user_tip") {
                onUserClick.invoke()
            }
        }
    }
}

private fun androidx.compose.ui.text.AnnotatedString.Builder.link(tag: String, label: String) {
    pushStringAnnotation(tag, tag)
    withStyle(SpanStyle(color = Color(0xFF5AB331))) { append(label) }
    pop()
}
