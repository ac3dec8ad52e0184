/*
 * Answers whether a name contains any entry of a word list read from the app's assets. The first
 * getInstance call reads the list once, trimming and lower-casing each line. Each check
 * lower-cases the name the same way and hands a boolean to the callback synchronously, before the
 * method returns.
 */
package com.pelmevia.sdk.checkName;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 名称检测：敏感词表 assets/sensitive_words.txt，每行一个，只读一次
 */
public class CheckName {

    private static final String TAG = CheckName.class.getSimpleName();
    private static final String WORDS_FILE = "sensitive_words.txt";

    private static CheckName mInstance;
    private final List<String> mWords = new ArrayList<>();

    public static CheckName getInstance(Context context) {
        synchronized (CheckName.class) {
            if (mInstance == null) {
                mInstance = new CheckName(context.getApplicationContext());
            }
        }
        // Later calls ignore their context argument, so the list is never reloaded.
        return mInstance;
    }

    private CheckName(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(WORDS_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped because an empty word would match every name:
                // contains("") is always true.
                if (!line.trim().isEmpty()) {
                    mWords.add(line.trim().toLowerCase(Locale.ROOT));
                }
            }
        } catch (IOException e) {
            // A missing or unreadable file is only logged, and the lines read before the failure
            // are kept; with no file at all the list is empty and every name checks as not
            // sensitive.
            Log.d(TAG, "CheckName: " + e);
        }
    }

    public void checkNameIsSensitiveWords(Activity activity, String name, CheckNameCallBack back) {
        // The name must be non-null, and both sides are lower-cased, so case never matters.
        String lowerName = name.toLowerCase(Locale.ROOT);
        boolean isSensitive = false;
        for (String word : mWords) {
            // This is a substring match: a listed word "abc" flags "xABCy".
            if (lowerName.contains(word)) {
                isSensitive = true;
                break;
            }
        }
        back.checkNameResult(isSensitive);
    }
}
