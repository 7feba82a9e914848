#!/usr/bin/env bash
# ./run.sh test  - installs what the build needs when it is missing, starts the server stand-in,
#                  builds the app and runs its tests under Robolectric.
# ./run.sh start - the same set-up, then launches the app as Android does and prints each screen.
set -euo pipefail
cd "$(dirname "$0")"

# Debian's aapt makes R; ping is how the app tells that it is online.
if ! command -v aapt > /dev/null || ! command -v ping > /dev/null || ! command -v unzip > /dev/null \
        || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res iputils-ping unzip > /dev/null
fi
# The app's server and google.com (pinged for the network) both point at this machine.
grep -q 'api-host.example' /etc/hosts || echo '127.0.0.1 google.com api-host.example' >> /etc/hosts

java stubs/server/ApiServer.java 80 &
server=$!
trap 'kill $server' EXIT
until (echo > /dev/tcp/127.0.0.1/80) 2> /dev/null; do
    kill -0 $server || exit 1
    sleep 0.5
done

case ${1:-test} in
    test) mvn -B --no-transfer-progress test ;;
    start) mvn -B -q --no-transfer-progress test -Dtest=StartApp -Dmaven.test.redirectTestOutputToFile=false 2>&1 | grep -v "^\s*at \|^\s*$\|logW\|CloseGuard\|Throwable" ;;
    *) echo "usage: $0 [test|start]" >&2; exit 2 ;;
esac
