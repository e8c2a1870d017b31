/*
 * Wraps the system clipboard in static helpers. readAndClearClipboard returns the first clip
 * item's text and then blanks the clipboard, and copyToClipboard writes plain text. extractContent
 * reshapes pasted text. All of the clipboard methods share one ClipboardManager, which is fetched
 * lazily, so the context of the first call supplies it for every later call.
 */
package com.norsalix.tiansehaiyang.by.number.core.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 剪切板帮助类
 */

public class ClipboardHelper {
    /**
     * Cached on first use by initClipboardManager and reused afterwards, whatever context later
     * calls pass.
     */
    private static ClipboardManager clipboardManager;

    public static String readAndClearClipboard(Context context) {
        try {
            initClipboardManager(context);
            ClipData clipData = clipboardManager.hasPrimaryClip() ? clipboardManager.getPrimaryClip() : null;
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                // The clipboard is cleared only when non-empty text was found, so a clip with no
                // text is left in place and "" is returned.
                if (!TextUtils.isEmpty(text)) {
                    String content = text.toString();
                    clearClipboard(context);
                    return content;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void clearClipboard(Context context) {
        initClipboardManager(context);
        // Replaces the primary clip with an empty plain-text clip rather than removing it.
        ClipData data = ClipData.newPlainText(null, "");
        clipboardManager.setPrimaryClip(data);
    }

    public static void copyToClipboard(Context context, String content) {
        // Failures are swallowed silently, so the caller gets no sign that the copy did not
        // happen.
        try {
            initClipboardManager(context);
            ClipData clip = ClipData.newPlainText(null, content);
            clipboardManager.setPrimaryClip(clip);// 创建一个剪贴数据集，包含一个普通数据
        } catch (Exception e) {
        }
    }

    private static void initClipboardManager(Context context) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
    }

    // 符合格式时取“这段描述”与“后到”之间的内容，否则用 $#$#$ 包裹原文
    public static String extractContent(String content) {
        // content must not be null. split with -1 keeps trailing pieces, and [1] is the text
        // between the first and second occurrence of the first phrase, which is then cut at the
        // first occurrence of the second phrase: "【寳】x这段描述ABC后到y" yields "ABC".
        if (content.startsWith("【") &&
                (content.contains("淘♂寳♀") || content.contains("淘寳") || content.contains("寳")) &&
                content.contains("】")) {
            if (content.contains("这段描述") && content.contains("后到")) {
                content = content.split("这段描述", -1)[1].split("后到")[0];
            } else {
                content = "$#$#$" + content + "$#$#$";
            }
        } else {
            content = "$#$#$" + content + "$#$#$";
        }
        return content;
    }


}
