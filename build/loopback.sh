#!/usr/bin/env bash
# Before the tests: puts the older version's server addresses (stubs/server/addresses) on the
# loopback interface, so that its IP-literal URLs reach stubs/server on this machine. Needs root,
# as the server's ports 80 and 443 do; an address already there is left as it is.
set -euo pipefail
cd "$(dirname "$0")/.."
grep -v '^#' stubs/server/addresses | while read -r address; do
    [ -n "$address" ] || continue
    grep -q " $address/" <<< "$(ip -4 addr show dev lo)" || ip addr add "$address/32" dev lo
done
