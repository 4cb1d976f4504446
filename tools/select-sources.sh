#!/usr/bin/env bash
# select-sources.sh SRC_DIR OUT_DIR EXCLUDE_FILE...
# Hard-links (or copies) every .java/.kt file under SRC_DIR into OUT_DIR, less those that an exclusion list names.
# An exclusion line is a path relative to SRC_DIR: a file, or a folder ending in '/' (everything below it);
# '#' starts a comment (the reason). Prints how many files were taken and left out.
set -euo pipefail
src=$(cd "$1" && pwd) out=$2; shift 2
rm -rf "$out"; mkdir -p "$out"; out=$(cd "$out" && pwd)
cd "$src"
list=$(mktemp)
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | awk 'FNR == NR { sub(/#.*/, ""); gsub(/[ \t]+/, ""); if ($0 != "") ex[$0] = 1; next }
         { p = $0; skip = (p in ex); n = split(p, seg, "/"); pre = "";
           for (i = 1; i < n && !skip; i++) { pre = pre seg[i] "/"; if (pre in ex) skip = 1 }
           if (skip) left++; else print p }
         END { print left + 0 > "/dev/stderr" }' <(cat "$@" /dev/null) - > "$list" 2> "$list.left"
xargs -a "$list" -d '\n' cp -l --parents -t "$out" 2>/dev/null || xargs -a "$list" -d '\n' cp --parents -t "$out"
echo "sources: $(wc -l < "$list") taken, $(cat "$list.left") left out -> $out"
rm -f "$list" "$list.left"
