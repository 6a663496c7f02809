#!/usr/bin/env bash
# 用 Debian 的 aapt 为应用及每个带 R.txt 的库包生成 R，并打出资源包 resources.ap_。
# 用法: make-r.sh <构建目录>
set -euo pipefail
out="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
gen="$out/generated-sources/r"
# AAR 逐个解到 aars/<文件名>/ 与 test-aars/<文件名>/
for kind in aars test-aars; do
    for aar in "$out/${kind%s}-files"/*.aar; do
        [ -e "$aar" ] || continue
        dest="$out/$kind/$(basename "$aar" .aar)"
        [ -d "$dest" ] || { mkdir -p "$dest" && unzip -q -o "$aar" -d "$dest"; }
    done
done
mkdir -p "$gen"
args=()
packages=()
for dir in "$out"/aars/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
stamp="$out/resources.stamp"
if [ -f "$stamp" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$out/aars" -newer "$stamp" -print -quit)" ]; then
    exit 0
fi
extra=$(IFS=:; echo "${packages[*]}")
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$out/resources.ap_" \
    --extra-packages "$extra"
touch "$stamp"
