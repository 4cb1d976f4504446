#!/usr/bin/env bash
# aapt-res.sh FRAMEWORK_RES MANIFEST APP_RES_DIR APP_ASSETS_DIR GEN_DIR OUT_APK AAR_ROOT...
# Compiles the app's resources together with the res/ folders of all unpacked AARs found one level
# below each AAR_ROOT into a resource apk (-F, what Robolectric loads) and writes R.java for the app
# package and for every AAR package that has an R.txt.
#   R_MODE=lean (default): aapt writes the app's R.java and R.txt; tools/RGen.java then writes, per AAR
#                          package, only that AAR's symbols (from its R.txt) with the final ids.
#   R_MODE=extra-packages: aapt --extra-packages writes the full R for every package (~2.7 MB each here).
#   APP_EXTRA_PACKAGES=a.b:c.d  the app's other R packages: each gets a copy of the app's R (same ids);
#   APP_R2=1                    also writes R2 (ButterKnife's copy of R) in the app package.
set -euo pipefail
fw=$1 manifest=$2 app_res=$3 app_assets=$4 gen=$5 apk=$6; shift 6
here=$(cd "$(dirname "$0")" && pwd)
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app_pkg=$(pkg_of "$manifest")
res_args=(-S "$app_res")     # first -S wins on duplicates: app first, then AARs
pkgs=() rtxts=()
for root in "$@"; do
  # priority order: everything else by name, then the old support library (same order as AarResFix)
  for d in $(ls -d "$root"/*/ | grep -v -e '/com\.android\.support\.' -e '/android\.arch\.'; \
             ls -d "$root"/*/ | grep -e '/com\.android\.support\.' -e '/android\.arch\.'); do
    d=${d%/}
    [ -f "$d/AndroidManifest.xml" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      p=$(pkg_of "$d/AndroidManifest.xml")
      if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); rtxts+=("$p=$d/R.txt"); fi
    fi
  done
done
asset_args=()
if [ -d "$app_assets" ] && [ -n "$(ls -A "$app_assets")" ]; then asset_args=(-A "$app_assets"); fi
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$apk")"
sym=$(dirname "$apk")/aapt-symbols; rm -rf "$sym"; mkdir -p "$sym"
if [ "${R_MODE:-lean}" = extra-packages ]; then
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  aapt package -f -m --auto-add-overlay -M "$manifest" -I "$fw" "${res_args[@]}" "${asset_args[@]}" \
    -J "$gen" -F "$apk" ${extra:+--extra-packages "$extra"}
else
  aapt package -f -m --auto-add-overlay -M "$manifest" -I "$fw" "${res_args[@]}" "${asset_args[@]}" \
    -J "$gen" -F "$apk" --output-text-symbols "$sym"
  java "$here/RGen.java" "$sym/R.txt" "$gen" "${rtxts[@]}"
fi
app_r="$gen/${app_pkg//.//}/R.java"
for p in ${APP_EXTRA_PACKAGES//:/ }; do
  mkdir -p "$gen/${p//.//}"
  sed "s/^package $app_pkg;/package $p;/" "$app_r" > "$gen/${p//.//}/R.java"
done
if [ -n "${APP_R2:-}" ]; then sed 's/\bclass R\b/class R2/' "$app_r" > "$(dirname "$app_r")/R2.java"; fi
echo "aapt: $(( ${#res_args[@]} / 2 )) res folders, $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages -> $apk"
