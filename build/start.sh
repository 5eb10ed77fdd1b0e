#!/bin/bash
# Starts the app here: the backend stand-in and Principal.Menu under Robolectric (stubs/backend/java/backend/Start.java).
# Robolectric's native graphics, which draw the screenshot, exist for x86_64 Linux only.
cd "$(dirname "$0")/.."
mode=LEGACY; [ "$(uname -m)" = x86_64 ] && mode=NATIVE
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dredirect.output=false \
  -Dstart.argLine=-Drobolectric.graphicsMode=$mode
