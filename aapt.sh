#!/bin/sh
# Packages src/main/res into target/app.ap_ with Debian's aapt, pinning each resource to the id
# that R.java gives it, and unzips androidx.test:monitor's classes for the tests.
# $1: the local Maven repository.
set -e
mkdir -p target/res/values
awk '/ class [a-z]+ \{/ { type = $5 }
  / int .* = / { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    print "<public type=\"" type "\" name=\"" name "\" id=\"" $6 "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/com/dorberix/mobile/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
unzip -oq "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar -d target/monitor
