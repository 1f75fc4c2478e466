/*
 * Static helpers for chat messages: a one-line digest chosen by message type, a factory for
 * big-expression messages, and a check that external storage is mounted. createExpressionMessage
 * writes the emExpressionId and emIsBigExpression attributes; getMessageDigest here and
 * ChatMessageAdapter and BigExpressionRow read them back to tell these messages from plain text.
 */
package com.drabevo.airfares.hx.utils;

import android.content.Context;
import android.os.Environment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.drabevo.airfares.R;
import com.drabevo.airfares.chat.MessageKeys;

/**
 * 消息工具: the one-line digest of a message, the big-expression message and the storage check.
 */
public class ChatMessageFactory {

    /**
     * The text of a text message; a label for a picture, a file or a big expression.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        // Any type other than picture, file and text gives an empty string.
        switch (message.getType()) {
            case IMAGE:
                return context.getString(R.string.chat_digest_picture);
            case FILE:
                return context.getString(R.string.chat_digest_file);
            case TXT:
                if (message.getBooleanAttribute(MessageKeys.emIsBigExpression, false)) {
                    return context.getString(R.string.chat_digest_big_expression);
                }
                // The cast holds because a TXT message carries an EMTextMessageBody.
                return ((EMTextMessageBody) message.getBody()).getMessage();
            default:
                return "";
        }
    }

    /**
     * A text message "[name]" that carries the expression's code, so the receiver shows the
     * expression instead of the text.
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        // The bracketed name is the message's visible text; for example, the expression name
        // "smile" gives the text "[smile]".
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        message.setAttribute(MessageKeys.emExpressionId, identityCode);
        message.setAttribute(MessageKeys.emIsBigExpression, true);
        return message;
    }

    /**
     * True only when the state is exactly MEDIA_MOUNTED; storage mounted read-only reports a
     * different state and gives false.
     */
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
