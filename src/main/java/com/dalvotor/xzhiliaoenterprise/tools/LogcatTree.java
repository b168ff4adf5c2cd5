/*
 * Timber tree that writes to Logcat. Each message gets a prefix with the thread name and the
 * caller's Class.method(File:line), and the caller's simple class name becomes the tag when none
 * is given. ASSERT priority goes through Log.wtf and every other priority through Log.println.
 * Messages of 4000 characters or more, prefix included, are split at newlines and at every 4000
 * characters.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重写自定义日志工具类...
 */
public class LogcatTree extends timber.log.Timber.Tree {
    private static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * Matches a trailing run of numeric $N suffixes, so an anonymous class such as Foo$1$2 is
     * reported as Foo. Named inner classes such as Foo$Bar keep their suffix.
     */
    private static final Pattern ANONYMOUS_CLASS_PATTERN = Pattern.compile("(\\$\\d+)+$");

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        String threadName = Thread.currentThread().getName();
        String callerClassName = getCallerClassName();
        if (TextUtils.isEmpty(tag)) {
            tag = callerClassName;
        }
        String locatedElement = formatElementLocation(callerClassName);
        message = "Thread:" + threadName + " " + locatedElement + "\n" + message;
        if (message.length() < MAX_CHUNK_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
            return;
        }

        // 按换行符及最大长度分段输出
        int messageLength = message.length();
        // The inner loop prints pieces of at most 4000 characters up to the next newline and
        // leaves i on that newline, which the for step then skips. For example, 9000 characters
        // with no newline print as 0–4000, 4000–8000 and 8000–9000.
        for (int i = 0; i < messageLength; i++) {
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : messageLength;
            do {
                int start = i;
                int end = Math.min(newline, i + MAX_CHUNK_LENGTH);
                String part = message.substring(start, end);

                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(priority, tag, part);
                }
                i = end;
            } while (i < newline);
        }

    }

    private String getCallerClassName() {
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        // Takes a fixed frame, the seventh counted from this method. It names the app's caller
        // only while the frames between the logging call and here keep exactly that count.
        return cleanClassName(stackTrace[6].getClassName());
    }

    private String formatElementLocation(String callerClassName) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null || stackTrace.length == 0) {
            return "";
        }

        // Returns the first frame, the innermost one, whose cleaned class name equals the
        // caller's. The line text is therefore that class's deepest frame on the current stack.
        for (StackTraceElement element : stackTrace) {
            String className = cleanClassName(element.getClassName());
            if (className.equals(callerClassName)) {
                return className + "." + element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
            }
        }
        return "";
    }

    private String cleanClassName(String className) {
        Matcher m = ANONYMOUS_CLASS_PATTERN.matcher(className);
        if (m.find()) {
            className = m.replaceAll("");
        }
        // Keeps the text after the last dot. With no dot, lastIndexOf gives -1 and the whole name
        // is kept.
        return className.substring(className.lastIndexOf(".") + 1, className.length());
    }
}
