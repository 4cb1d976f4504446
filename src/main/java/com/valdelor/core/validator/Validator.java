/*
 * Runs every validator scheme, in a fixed order, against one named field of a class, either to
 * attach input filters or to validate its text.
 */
package com.valdelor.core.validator;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Validator {
  private final static List<ValidatorScheme<?>> m_validators;
  static {
    // Order matters: validate stops at the first failure, so a blank required field reports only
    // the required error and skips the later checks.
    ValidatorScheme<?>[] validators = {
      new RequiredFieldValidator(),
      new StringLengthValidator(),
      new RegularExpressionValidator(),
      new CommonFieldValidator()
    };
    m_validators = new ArrayList<>(Arrays.asList(validators));
  }

  public static void applyRules(TextView field, Class<?> cls, String fieldName) {
    for (ValidatorScheme<?> validator : m_validators) {
      validator.applyRule(field, cls, fieldName);
    }
  }

  public static boolean validate(TextView field, Class<?> cls, String fieldName) {
    boolean valid = true;
    for (ValidatorScheme<?> validator : m_validators) {
      valid = validator.validate(field, cls, fieldName);
      if (valid == false) {
        break;
      }
    }
    return valid;
  }
}
