/*
 * Runs one of several named text checks on a field's trimmed text, picking it by the method string
 * of the field's CommonValidation annotation. onValidate dispatches to a static check built on a
 * precompiled pattern and returns its result without setting an error on the field. Tag checking
 * splits the text and needs every piece to yield exactly one tag-pattern match through
 * GetValidTagsFromString and allMatches.
 */
package com.valdelor.core.validator;

import android.text.TextUtils;
import android.widget.TextView;

import com.valdelor.bungienet.platform.validation.CommonValidation;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CommonFieldValidator extends ValidatorScheme<CommonValidation> {
  /**
   * Five or more nonspacing marks in a row fail the check; four in a row pass.
   */
  private static final Pattern ValidateMaximumUnicodeCombiningCharactersPattern = Pattern.compile("(\\p{Mn}){5,}");
  /**
   * Four or more consecutive newline characters fail; three pass.
   */
  private static final Pattern ValidateMaximumSequentialCarriageReturnsPattern  = Pattern.compile("\\n{4,}");
  private static final Pattern ValidateWordLengthPattern                        = Pattern.compile("\\b(\\w+)\\b");
  private static final Pattern ValidateUrlInputPattern                          = Pattern.compile(
      "^https?:\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.\\(\\)\\!,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^\\!=%&amp;/~\\+#])?$",
      Pattern.CASE_INSENSITIVE);

  CommonFieldValidator() {
    super(CommonValidation.class);
  }

  @Override
  boolean onValidate(TextView field, CommonValidation annotation) {
    String str = field.getText().toString().trim();

    String methodName = annotation.method();

    switch (methodName) {
      case "ValidateMaximumUnicodeCombiningCharacters":
        return ValidateMaximumUnicodeCombiningCharacters(str);
      case "ValidateMaximumSequentialCarriageReturns":
        return ValidateMaximumSequentialCarriageReturns(str);
      case "ValidateWordLength":
        return validateWordLength(str);
      case "ValidateUrlInput":
        return validateUrlInput(str);
      case "ValidateTagInput":
        return validateTagInput(str);
    }

    // If we don't know about the method that has been sent to us we should never 'fail'
    // validation and always return true
    return true;
  }

  /**
   * Validation method signatures:
   * - Input: A non-null string
   * - Output: True if valid, false if invalid
   */

  private static boolean ValidateMaximumUnicodeCombiningCharacters(String str) {
    return !ValidateMaximumUnicodeCombiningCharactersPattern.matcher(str).find();
  }

  private static boolean ValidateMaximumSequentialCarriageReturns(String str) {
    return !ValidateMaximumSequentialCarriageReturnsPattern.matcher(str).find();
  }

  private static boolean validateWordLength(String str) {
    // matches() needs the whole text to be one run of word characters, so "abc" passes while "ab
    // cd" and empty text fail.
    return ValidateWordLengthPattern.matcher(str).matches();
  }

  private static boolean validateUrlInput(String str) {
    return ValidateUrlInputPattern.matcher(str).matches();
  }

  private static boolean validateTagInput(String str) {
    if (str.isEmpty()) {
      return true;
    }
    // Java drops trailing empty strings, so text made only of separators, such as ";;", gives an
    // empty array.
    String[] tags = str.split("[ ;,]");
    if (tags.length == 0) {
      return false;
    }
    for (String tag : tags) {
      // This also rejects the empty pieces left between adjacent separators.
      if(tag.length() <= 1) {
        return false;
      }
      // find() need not reach the piece's end, so "abc!" yields the single match "abc" and passes.
      List tagsCollection = GetValidTagsFromString(tag);
      // Each piece must yield exactly one valid tag
      if(tagsCollection.size() == 0 || tagsCollection.size() > 1) {
        return false;
      }
    }
    return true;
  }

  /**
   * An optional # then a letter and 2 to 29 letters, digits or underscores, so "ab" fails while
   * "#abc" matches.
   */
  private static Pattern HashTagRegexTagField = Pattern.compile("(?:^|,\\s?|;\\s?|\\s)(\\#?([a-zA-Z\\u00C0-\\u017F\\u01FA-\\u0217][a-zA-Z\\u00C0-\\u017F\\u01FA-\\u0217_0-9]{2,29}))", Pattern.CASE_INSENSITIVE);

  private static List GetValidTagsFromString(String str) {
    List collection = new ArrayList();

    if (TextUtils.isEmpty(str)) {
      return collection;
    }

    List matches = allMatches(HashTagRegexTagField.matcher(str));

    for (Object match : matches) {
      String value = (String)match;
      collection.add(value);
    }

    return collection;
  }

  private static List allMatches(Matcher m) {
    List matches = new ArrayList();

    while (m.find()) {
      matches.add(m.group());
    }

    return matches;
  }


}
