#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path (target/classes) and runs Debian's aapt:
# R.java for the app, com.norbenor and every library package, and the resource package that
# Robolectric reads (test_config.properties). $2: the class path of jetifier-processor.
set -euo pipefail
target=$1
cd "$(dirname "$0")"
# stale annotation-processor output (GlideApp...) makes javac refuse to regenerate it; the Glide
# module is compiled each build so that its processor always writes GlideApp anew
rm -rf "$target/generated-sources/annotations" "$target/classes/com/norbenor/NorbenorGlideModule.class"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=() packages=()
for file in "$target"/aar-files/*.aar; do
  aar="$target/aar/$(basename "$file" .aar)/"
  if [ ! -d "$aar" ]; then
    # the album is built on the old support library: rewritten to androidx first, classes and res
    if [ "$(basename "$file")" = com.yanzhenjie.album.aar ]; then
      cat > "$target/Jetify.java" <<'JAVA'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Set;

class Jetify {
    public static void main(String[] args) {
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
JAVA
      java -cp "$2" "$target/Jetify.java" "$file" "$target/album-androidx.aar"
      file=$target/album-androidx.aar
    fi
    unzip -qqo "$file" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$aar" || true
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ ! -f "$jar" ] || unzip -qqo "$jar" -d "$target/classes"
    done
    # aapt v1 reads <item type="id">, not the newer <id> tag
    [ ! -d "$aar"res/values ] || sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$aar"res/values/*.xml
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml 2>/dev/null | head -1)
  [ -d "$aar"res ] && res+=(-S "$aar"res)
  if [ -n "$pkg" ]; then
    # androidx.cardview.R is the project's own file
    [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "com.norbenor${packages[*]:+:${packages[*]}}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.bj.rwkc
PROPS
