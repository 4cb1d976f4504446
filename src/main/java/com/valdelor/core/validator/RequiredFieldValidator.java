/*
 * Fails a field whose text is empty or only whitespace, since the length is taken after trimming,
 * and sets the required-field error message on it.
 */
package com.valdelor.core.validator;

import android.widget.TextView;

import com.valdelor.bungienet.platform.validation.RequiredField;
import com.valdelor.core.R;

class RequiredFieldValidator extends ValidatorScheme<RequiredField> {
  RequiredFieldValidator() {
    super(RequiredField.class);
  }

  @Override
  boolean onValidate(TextView field, RequiredField annotation) {
    if (field.getText().toString().trim().length() > 0) {
      return true;
    }
    field.setError(field.getContext().getString(R.string.VALIDATE_REQUIRED));
    return false;
  }
}
