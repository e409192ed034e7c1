/*
 * Breaks text into pieces for synthesis, with sizes in default-charset bytes (UTF-8 on Android,
 * three bytes per Chinese character). Emoji-range characters become spaces, and the text is cut
 * after sentence-ending marks. Pieces over 150 bytes are recut at clause marks and then into runs
 * of at most 80 characters, and blank or punctuation-only runs are dropped. mergeSentence then
 * packs neighbouring runs back together.
 */
package com.prisania.abcplugin.tts.impl.tencent.helper;

import android.text.TextUtils;

import com.prisania.abcplugin.tts.util.TTSLogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSplitUtil {

    private static final String TAG = "TextSplitUtil";

    /**
     * 英文最大长度 （包含）
     */
    private static final int EN_MAX_LENGTH = 150;
    /**
     * 中文最大长度（包含）
     */
    private static final int CN_MAX_LENGTH = 80;


    public static List<String> split(String sentence) {

        sentence = filterEmoji(sentence, " ");

        List<String> optForFirstStage = new ArrayList<>();
        List<String> preSentence = TextSplitUtil.separatedText(sentence, ":：。！？!?");
        String[] pieces = preSentence.toArray(new String[0]);
        for (int a = 0; a < pieces.length; a++) {
            String piece = pieces[a];
            // E.g. 60 Chinese characters are 180 bytes and get recut, while 150 ASCII characters
            // stay whole.
            if (piece.getBytes().length > EN_MAX_LENGTH) {

                List<String> child = TextSplitUtil.separatedText(piece, "，；,;");
                String[] clauses = child.toArray(new String[0]);
                for (int b = 0; b < clauses.length; b++) {

                    // Counts characters, not bytes: a 200-character clause gives ceil(200 / 80) =
                    // 3 chunks, covering 0-80, 80-160 and 160-200.
                    float current = (float) clauses[b].length() / CN_MAX_LENGTH;
                    int count = (int) Math.ceil(current);
                    for (int c = 0; c < count; c++) {
                        String chunk = clauses[b].substring(c * CN_MAX_LENGTH, Math.min(clauses[b].length(), (c + 1) * CN_MAX_LENGTH));
                        if (!isEmpty(chunk) && !isPunct(chunk)) {
                            optForFirstStage.add(chunk);
                        }
                    }
                }
            } else {
                if (!isEmpty(piece) && !isPunct(piece)) {
                    optForFirstStage.add(piece);
                }
            }
        }

        //开始做二次合并
        return mergeSentence(optForFirstStage);
    }

    private static List<String> mergeSentence(List<String> optForFirstStage) {
        List<String> opt = new ArrayList<>();
        StringBuilder currentSentence = new StringBuilder();
        for (String s : optForFirstStage) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // The first sentence is capped at 80 bytes, each later one at 150, and a chunk that
            // alone exceeds the cap still becomes its own sentence. E.g. chunks of 30, 40 and 100
            // bytes: 30 and 40 join (70 ≤ 80), while adding 100 would give 170, so 70 is emitted
            // and 100 starts the next.
            int maxLengthForCurrentSentence = opt.isEmpty() ? CN_MAX_LENGTH : EN_MAX_LENGTH;
            boolean canAppent = currentSentence.toString().getBytes().length + s.getBytes().length <= maxLengthForCurrentSentence;
            if (canAppent) {
                currentSentence.append(s);
            } else {
                appendIfNotEmpty(currentSentence, opt);
                currentSentence = new StringBuilder(s);
            }
        }
        //剩余结果依旧需要放入
        appendIfNotEmpty(currentSentence, opt);


        TTSLogHelper.logD(TAG, "mergeSentence: inputSize: " + optForFirstStage.size() + " opt size: " + opt.size());
        return opt;
    }

    private static void appendIfNotEmpty(StringBuilder builder, List<String> opt) {
        if (builder.length() > 0) {
            String s = builder.toString();
            printCurrentSentence(s);
            opt.add(s);
        }

    }

    private static void printCurrentSentence(String s) {
        if (s == null) {
            s = "";
        }
        TTSLogHelper.logD(TAG, "sentensize:" + s.getBytes().length + " currentSentence: " + s);
    }

    /**
     * Matches only strings made entirely of ASCII punctuation, since \p{Punct} is ASCII-only by
     * default.
     */
    private static boolean isPunct(String s) {
        //英文
        Pattern punctPattern = Pattern.compile("\\p{Punct}+");
        Matcher punctMatcher = punctPattern.matcher(s);
        if (punctMatcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * trim drops characters up to U+0020, so runs of the spaces left by filterEmoji count as
     * empty.
     */
    private static boolean isEmpty(String... texts) {
        for (String text : texts) {
            if (text == null || text.trim().length() == 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * @param text      要分割的文本
     * @param separator 分隔符
     */
    private static List<String> separatedText(String text, String separator) {
        List<String> list = new ArrayList<String>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            String s = text.substring(i, i + 1);
            // A cut through a separator is emitted only if it holds a CJK ideograph, ASCII letter
            // or digit; otherwise start stays put and the marks lead the next piece, e.g. "你好！？再见"
            // yields "你好！" and "？再见".
            if (separator.contains(s)) {
                String child = text.substring(start, i + 1);
                Pattern p = Pattern.compile("[\u4e00-\u9fa5]|[A-Z]|[a-z]|[0-9]");
                Matcher m = p.matcher(child);
                if (m.find()) {
                    start = i + 1;
                    list.add(child);
                }
            }
            // A trailing run with no such character is appended to the last piece; it is dropped
            // if no piece exists or if the text ends in a separator.
            if (i + 1 == text.length()) {
                if (!separator.contains(s)) {
                    String child = text.substring(start, i + 1);
                    Pattern p = Pattern.compile("[\u4e00-\u9fa5]|[A-Z]|[a-z]|[0-9]");
                    Matcher m = p.matcher(child);
                    if (!m.find()) {
                        if (list.size() != 0) {
                            String str = list.get(list.size() - 1) + child;
                            list.set(list.size() - 1, str);
                        }

                    } else {
                        list.add(child);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 过滤Emoji表情
     */

    private static String filterEmoji(String source, String slipStr) {
        // The class spans U+10000 to U+10FFFF plus lone surrogates, so each character outside the
        // Basic Multilingual Plane becomes one slipStr; null or empty input is returned unchanged.
        if (!TextUtils.isEmpty(source)) {
            return source.replaceAll("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff]", slipStr);
        } else {
            return source;
        }
    }


}
