#!/usr/bin/env bash
# build.sh OUT_DIR JAVA_HOME RESOURCE_APK
# Builds the stand-ins for the TGX engine's native libraries (tgx.c, cxx_shared.c) with gcc for this machine's
# architecture into OUT_DIR, and adds them to the resource apk as lib/<abi>/ entries, where ReLinker (which
# TGXJavaLib loads them with) finds an app's libraries when System.loadLibrary does not: <abi> is the one that
# Robolectric's device reports (Build.SUPPORTED_ABIS). ReLinker copies them into the app's data folder and loads that
# copy, so each Robolectric sandbox (class loader) of a test run loads its own.
set -euo pipefail
out=$1 java_home=$2 apk=$3 abi=${TGX_ABI:-armeabi-v7a}
src=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out/lib/$abi"
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -o "$out/lib/$abi/libtgx.so" "$src/tgx.c"
gcc -shared -fPIC -o "$out/lib/$abi/libc++_shared.so" "$src/cxx_shared.c"
(cd "$out" && aapt add "$apk" "lib/$abi/libc++_shared.so" "lib/$abi/libtgx.so" >/dev/null)
echo "tgx stand-in: $out/lib/$abi/{libtgx.so,libc++_shared.so} -> $apk"
