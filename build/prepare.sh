#!/usr/bin/env bash
# generate-sources step: unpacks each AAR's classes onto the class path (jetifying the jars built
# against the support library), readies the jetified ARouter processor, and makes every R class
# and target/resources.ap_ with Debian's aapt. The served pull-to-refresh source (handmark
# apklib) is unpacked as a source root, without its web views (android.util.FloatMath is gone).
# Argument: the app's R packages, ':'-separated.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
tools=$t/tools
asm=$tools/asm-9.7.jar:$tools/asm-commons-9.7.jar
rm -rf $t/aar $t/processor $t/generated-sources/r $t/generated-sources/pulltorefresh $t/pulltorefresh
mkdir -p $t/aar $t/classes $t/processor $t/generated-sources/r
packages=$1
res=()
jetify=()
for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    unzip -q -o "$aar" -d "$dir"
    case $name in
        arouter-api-*|permission-*|alertdialog-*) jetify+=("$dir/classes.jar" "$dir/classes-x.jar") ;;
    esac
    if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done
jetify+=("$tools/arouter-compiler-1.5.2.jar" "$t/processor/arouter-compiler-x.jar")
java -cp "$asm" build/Jetify.java "${jetify[@]}"
for dir in $t/aar/*; do
    jar=$dir/classes.jar
    [ -f "$dir/classes-x.jar" ] && jar=$dir/classes-x.jar
    [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d $t/classes; done
done
rm -f $t/classes/META-INF/MANIFEST.MF
(cd $t/processor && unzip -q -o arouter-compiler-x.jar && rm arouter-compiler-x.jar)
for jar in arouter-annotation-1.0.6 javapoet-1.8.0 commons-lang3-3.5 commons-collections4-4.1 fastjson-1.2.69; do
    unzip -q -o $tools/$jar.jar -d $t/processor
done
unzip -q -o $tools/library-2.1.1.apklib 'src/*' 'res/*' -d $t/pulltorefresh
mv $t/pulltorefresh/src $t/generated-sources/pulltorefresh
rm $t/generated-sources/pulltorefresh/com/handmark/pulltorefresh/library/{PullToRefreshWebView,extras/PullToRefreshWebView2}.java
res+=(-S $t/pulltorefresh/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$packages"
