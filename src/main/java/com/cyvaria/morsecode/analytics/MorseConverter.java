/*
 * Converts between text and Morse strings for three alphabets plus digits, and builds the share
 * message. Encoding upper-cases the text and walks it line by line and character by character. It
 * looks each character up in the language's symbol enums, appends the label, and puts the
 * preference-chosen delimiter between characters. Decoding turns every separator form into one
 * token boundary, splits, and matches each token against the same enums by dot and dash positions
 * rather than exact characters. Both directions read preferences on every call, so a Context is
 * needed throughout.
 */
package com.cyvaria.morsecode.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.bigalpha.com.bigalpha.morsegurulite.R;

import java.util.Locale;

public class MorseConverter {

    /**
     * 文章をモールス信号へ変換する
     */
    public static String encodeText(Context context, String text, Language language) {
        // Passing true rewrites labels to ASCII dots and dashes unless the share-character
        // preference is the em setting; see formatSymbol.
        return encodeTextWithOptions(context, text, language, true);
    }

    public static String encodeTextWithOptions(Context context, String text, Language language,
                                               boolean convertToSimpleCharacters) {
        // Null or empty input yields null rather than an empty string, so callers such as
        // shareText must expect null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        String t = text.toUpperCase(Locale.ROOT);
        // String.split drops trailing empty strings, so blank lines at the end of the input
        // produce no output lines. Each kept line gets exactly one newline appended at the end of
        // the outer loop.
        String[] lines = t.split("\n");
        StringBuilder result = new StringBuilder();
        for (String line : lines) {
            for (int i = 0; i < line.length(); i++) {
                // The delimiter is written before every character except the first of a line, even
                // before characters that match nothing. For example, "A B" gives label, delimiter,
                // space, delimiter, label.
                if (i != 0) {
                    result.append(getDelimiter(context));
                }

                String character = Character.toString(line.charAt(i));
                boolean isConverted = false;
                switch (language) {
                    case ALPHABET:
                        // アルファベットに変換する
                        for (AlphabetSymbol as : AlphabetSymbol.values()) {
                            // The loop does not stop at a match, so every enum value whose name or
                            // lowerName equals the character appends its label.
                            if (TextUtils.equals(as.toString(), character) || TextUtils.equals(as.lowerName(), character)) {
                                result.append(formatSymbol(as, context, convertToSimpleCharacters));
                                isConverted = true;
                            }
                        }
                        break;
                    case KANA:
                        // かなに変換する
                        for (KanaCode kana : KanaCode.values()) {
                            if (TextUtils.equals(kana.getKatakana(), character)
                                    || TextUtils.equals(kana.getHiragana(), character)) {
                                result.append(formatSymbol(kana, context, convertToSimpleCharacters));
                                isConverted = true;
                            }
                        }

                        if (!isConverted) {
                            // かなで変換できなければ別のかな文字表で変換する
                            for (KanaCharacter k : KanaCharacter.values()) {
                                if (TextUtils.equals(k.getKatakana(), character)
                                        || TextUtils.equals(k.getHiragana(), character)) {
                                    result.append(formatSymbol(k, context, convertToSimpleCharacters));
                                    isConverted = true;
                                }
                            }
                        }
                        break;
                    case CYRILLIC:
                        // キリル文字へ変換する
                        for (CyrillicCode cc : CyrillicCode.values()) {
                            if (TextUtils.equals(cc.toString(), character)
                                    || TextUtils.equals(cc.lowerName(), character)) {
                                result.append(formatSymbol(cc, context, convertToSimpleCharacters));
                                isConverted = true;
                            }
                        }
                        break;
                    default:
                        break;
                }

                // Digits and spaces are tried only for characters the language tables did not
                // convert. A character that matches nothing adds no output besides its delimiter.
                if (!isConverted) {
                    for (DigitCode digit : DigitCode.values()) {
                        if (TextUtils.equals(digit.toString(), character)) {
                            result.append(formatSymbol(digit, context, convertToSimpleCharacters));
                        }
                    }

                    // Full-width and ASCII spaces are copied through unchanged, so word gaps
                    // survive encoding.
                    if (TextUtils.equals("　", character) || TextUtils.equals(" ", character)) {
                        result.append(character);
                    }
                }
            }
            result.append("\n");
        }
        return result.toString();
    }

    /**
     * 分かち書きに使う文字を取得する
     */
    static String getDelimiter(Context context) {
        // The stored value is mapped to a delimiter resource. The slash value, which is also the
        // default when nothing is stored, gives the slash delimiter; the space value gives the
        // space delimiter; any other value gives null.
        String key = context.getString(R.string.pref_key_delimiter);
        String defaultValue = context.getString(R.string.pref_delimiter_value_slash);
        String value = Preferences.getString(context, key, defaultValue);

        if (TextUtils.equals(value, defaultValue)) {
            return context.getString(R.string.delimiter_slash);
        } else if (TextUtils.equals(value, context.getString(R.string.pref_delimiter_value_space))) {
            return context.getString(R.string.delimiter_space);
        }

        return null;
    }

    private static String formatSymbol(Labeled labeled, Context context,
                                       boolean convertToSimpleCharacters) {
        // Labels are rewritten only when both conditions hold: "・" becomes "." and "－" becomes
        // "-". The share-character preference defaults to the em value, so with nothing stored the
        // labels keep their original characters.
        if (convertToSimpleCharacters && !usesEmSpaceShare(context)) {
            return labeled.getLabel(context)
                    .replaceAll("・", ".")
                    .replaceAll("－", "-");
        }

        return labeled.getLabel(context);
    }

    /**
     * モールス信号を文章へ変換する
     */
    public static String decodeText(Context context, String text, Language language) {
        // text must be non-null, since contains is called on it. The appended newline changes only
        // empty input: "".split gives one empty line that would decode to "?", while "\n".split
        // gives no lines, so empty input returns an empty string.
        String t = text;
        if (!t.contains("\n")) {
            t += "\n";
        }

        StringBuilder result = new StringBuilder();
        String[] lines = t.split("\n");
        for (String line : lines) {
            // Every Separator form is replaced by SPACE2's string so that one split finds all
            // token boundaries. replaceAll treats each Separator string as a regular expression.
            for (Separator separator : Separator.values()) {
                line = line.replaceAll(separator.toString(), Separator.SPACE2.toString());
            }
            String[] morses = line.split(Separator.SPACE2.toString());
            // Each token decodes to exactly one symbol or "?", and each input line ends with one
            // newline in the result.
            for (String morse : morses) {
                result.append(decodeSymbol(context, morse, language));
            }
            result.append("\n");
        }

        return result.toString();
    }

    /**
     * モールス信号をシンボルへ変換する
     */
    public static String decodeSymbol(Context context, String str, Language language) {
        // Returns the toString of the first matching enum value, checking the language's table
        // before digits. In KANA mode only KanaCode is searched, not KanaCharacter as in encoding.
        // Anything unmatched, including an empty token, gives "?".
        switch (language) {
            case ALPHABET:
                for (AlphabetSymbol as : AlphabetSymbol.values()) {
                    if (matchesSymbol(context, as, str)) {
                        return as.toString();
                    }
                }
                break;
            case KANA:
                for (KanaCode kc : KanaCode.values()) {
                    if (matchesSymbol(context, kc, str)) {
                        return kc.toString();
                    }
                }
                break;
            case CYRILLIC:
                for (CyrillicCode cc : CyrillicCode.values()) {
                    if (matchesSymbol(context, cc, str)) {
                        return cc.toString();
                    }
                }
                break;
            default:
                break;
        }

        for (DigitCode dc : DigitCode.values()) {
            if (matchesSymbol(context, dc, str)) {
                return dc.toString();
            }
        }

        return "?";
    }

    private static boolean matchesSymbol(Context context, Labeled labeled, String text) {
        String label = labeled.getLabel(context);
        // Tokens are compared position by position, so the lengths must be equal first; an empty
        // token never matches.
        if (TextUtils.isEmpty(text) || text.length() != label.length()) {
            return false;
        }
        for (int i = 0; i < label.length(); i++) {
            char dotDash = label.charAt(i);
            char testDotDash = text.charAt(i);
            // A position matches when both characters are dots or both are dashes under isDot and
            // isDash. For example, a label of dot then dash matches ".-", "•_" and "・ー" alike, but
            // not "-." or ".-.".
            if (!(isDot(dotDash) && isDot(testDotDash))
                    && !(isDash(dotDash) && isDash(testDotDash))) {
                return false;
            }
        }
        return true;
    }

    public static String shareText(Context context, String text, Language language) {
        // Null or empty text gives null. With the default both setting, the result is the encoded
        // Morse plus a newline, the original text plus a newline, a blank line, a "--" line, the
        // introduction text and the store link. encodeText already ends each line with a newline,
        // so an empty line follows the Morse section.
        if (TextUtils.isEmpty(text)) return null;

        StringBuilder result = new StringBuilder();
        if (Preferences.shouldShareMorse(context)) {
            result.append(encodeText(context, text, language));
            result.append("\n");
        }
        if (Preferences.shouldShareText(context)) {
            result.append(text);
            result.append("\n");
        }
        result.append("\n");
        result.append("--\n");
        result.append(context.getString(R.string.share_app_introduce_text));
        result.append("\n");
        result.append(context.getString(R.string.share_app_store_link));
        return result.toString();
    }

    /**
     * 文字列がDot（「・」もしくは「.」もしくは「•」）か判断する
     */
    public static boolean isDot(char c) {
        return TextUtils.equals(String.valueOf(c), "・")
                || TextUtils.equals(String.valueOf(c), ".")
                || TextUtils.equals(String.valueOf(c), "•");
    }

    /**
     * 文字列がDash（「－」もしくは「-」もしくは「_」もしくは「ー」）か判断する
     */
    public static boolean isDash(char c) {
        return TextUtils.equals(String.valueOf(c), "－")
                || TextUtils.equals(String.valueOf(c), "-")
                || TextUtils.equals(String.valueOf(c), "_")
                || TextUtils.equals(String.valueOf(c), "ー");
    }

    /**
     * 文字列がSlash（「／」もしくは「/」）または空白か判断する
     */
    public static boolean isSlash(char c) {
        return TextUtils.equals(String.valueOf(c), "／")
                || TextUtils.equals(String.valueOf(c), "/")
                || TextUtils.equals(String.valueOf(c), "　")
                || TextUtils.equals(String.valueOf(c), " ");
    }

    private static boolean usesEmSpaceShare(Context context) {
        // Returns true when the share-character preference equals the em value, which is also the
        // case when the preference has never been set.
        String key = context.getString(R.string.pref_key_share_character);
        String defaultValue = context.getString(R.string.pref_share_char_value_em);
        String value = Preferences.getString(context, key, defaultValue);
        return TextUtils.equals(value, defaultValue);
    }
}
