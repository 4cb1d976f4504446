/*
 * Checks that a field's trimmed length lies within the annotation's inclusive min and max, and
 * supplies an input filter that caps typed text at max.
 */
package com.valdelor.core.validator;

import android.text.InputFilter;
import android.widget.TextView;

import com.valdelor.bungienet.platform.validation.StringLength;
import com.valdelor.core.R;

class StringLengthValidator extends ValidatorScheme<StringLength> {
  StringLengthValidator() {
    super(StringLength.class);
  }

  @Override
  boolean onValidate(TextView field, StringLength annotation) {
    String str = field.getText().toString().trim();
    int length = str.length();

    boolean okMin = length >= annotation.min();
    boolean okMax = length <= annotation.max();

    // min is tested first, so when both bounds fail the min message wins; e.g. min 3 with "  ab "
    // trims to length 2 and gets the min error.
    if (okMin && okMax) {
      return true;
    }
    else if (!okMin) {
      field.setError(field.getContext().getString(R.string.VALIDATE_STRINGLEN_min, annotation.min()));
      return false;
    }
    else {
      field.setError(field.getContext().getString(R.string.VALIDATE_STRINGLEN_max, annotation.max()));
      return false;
    }
  }

  @Override
  InputFilter[] getRules(TextView e, StringLength annotation) {
    int max = annotation.max();
    return new InputFilter[]{ new InputFilter.LengthFilter(max) };
  }
}
