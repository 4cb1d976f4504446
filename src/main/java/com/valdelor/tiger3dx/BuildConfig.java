package com.valdelor.tiger3dx;

/**
 * The build constants of the TGX engine's own module (com.valdelor.tiger3dx), which the build
 * tools generated there and which the repository does not hold. TGXJavaLib reads DEBUG to decide
 * whether its debug and error messages go to the log; the engine is built as a release library.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.valdelor.tiger3dx";
  public static final String BUILD_TYPE = "release";

  private BuildConfig() {
  }
}
