#!/bin/sh
# Compiles src/main/res with aapt2, giving each resource the id that the given R.java holds.
# The R.java that aapt2 writes is thrown away: the given one is compiled. Last, the classes of the
# androidx.test monitor AAR (copied by Maven) are unpacked for the test class path.
set -e
mkdir -p target/res target/monitor
awk '/static final class/ { t = $5 }
     /static final int [A-Za-z0-9_]+ = [0-9]+;/ && t != "styleable" { v = $7; sub(";", "", v);
       printf "com.owen.xyonline:%s/%s = 0x%08x\n", t, $5, v }' src/main/java/com/owen/xyonline/R.java > target/res/ids.txt
rm -f target/res/compiled.zip
aapt2 compile --dir src/main/res -o target/res/compiled.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --stable-ids target/res/ids.txt --java target/res/gen -o target/resources.ap_ target/res/compiled.zip
(cd target/monitor && jar xf ../monitor.aar classes.jar)
