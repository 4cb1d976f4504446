/*
 * Base for one validation rule keyed to an annotation type: it finds that annotation on the named
 * field of a class by reflection, then either appends the subclass's input filters to the field or
 * runs its onValidate.
 */
package com.valdelor.core.validator;

import android.text.InputFilter;
import android.widget.TextView;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.apache.commons.lang3.ArrayUtils;

abstract class ValidatorScheme<TValidationAnnotation extends Annotation> {
  private final Class<TValidationAnnotation> m_annotationClass;

  ValidatorScheme(Class<TValidationAnnotation> annotationClass) {
    m_annotationClass = annotationClass;
  }

  /* package */ void applyRule(TextView field, Class<?> cls, String fieldName) {
    TValidationAnnotation annotation = findAnnotation(cls, fieldName, m_annotationClass);
    if (annotation != null) {
      InputFilter[] rules = getRules(field, annotation);
      if (rules != null) {
        InputFilter[] existingRules = field.getFilters();
        // Appends to, rather than replaces, the filters already on the field.
        existingRules = ArrayUtils.addAll(existingRules, rules);
        field.setFilters(existingRules);
      }
    }
  }

  /* package */ boolean validate(TextView field, Class<?> cls, String fieldName) {
    TValidationAnnotation annotation = findAnnotation(cls, fieldName, m_annotationClass);
    if (annotation != null) {
      return onValidate(field, annotation);
    }
    // A field without this scheme's annotation passes.
    return true;
  }

  /**
   * Subclasses override this to supply filters; null adds none.
   */
  InputFilter[] getRules(TextView field, TValidationAnnotation annotation) {
    return null;
  }

  abstract boolean onValidate(TextView field, TValidationAnnotation annotation);

  // Searches the class hierarchy for the named field and returns its annotation, if any
  private static <T extends Annotation> T findAnnotation(Class<?> cls, String fieldName, Class<T> annotationClass) {
    boolean foundField = false;
    // Scans only fields declared on cls; if none has the name, the search recurses into the
    // superclass, so a field inherited from a parent is found on the next call.
    Field[] fields = cls.getDeclaredFields();
    for (Field field : fields) {
      if (!field.getName().equals(fieldName)) {
        continue;
      }
      foundField = true;
      // A matching field without the annotation returns null, and superclasses are not checked.
      if (!field.isAnnotationPresent(annotationClass)) {
        return null;
      }
      return field.getAnnotation(annotationClass);
    }

    if (!foundField) {
      Class<?> parentClass = cls.getSuperclass();
      // Throws when no class below Object declares the field.
      if (parentClass == Object.class) {
        throw new IllegalStateException("Field not found: " + fieldName);
      }

      return findAnnotation(parentClass, fieldName, annotationClass);
    }

    return null;
  }
}
