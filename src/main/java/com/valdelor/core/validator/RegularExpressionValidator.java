/*
 * Checks a field's trimmed text against the regular expression named in its annotation, setting a
 * localized error on the field when nothing matches.
 */
package com.valdelor.core.validator;

import android.widget.TextView;

import com.valdelor.bungienet.platform.validation.RegularExpressionValidation;
import com.valdelor.core.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RegularExpressionValidator extends ValidatorScheme<RegularExpressionValidation> {
  RegularExpressionValidator() {
    super(RegularExpressionValidation.class);
  }

  @Override
  boolean onValidate(TextView field, RegularExpressionValidation annotation) {
    String str = field.getText().toString().trim();

    // The pattern is compiled on every call, and find() accepts a partial match unless the pattern
    // itself is anchored.
    Pattern p = Pattern.compile(annotation.pattern());
    Matcher m = p.matcher(str);
    if (m.find()) {
      return true;
    }
    field.setError(field.getContext().getString(R.string.VALIDATE_REGEX));
    return false;
  }
}
