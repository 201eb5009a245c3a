#!/usr/bin/env bash
# Starts the program under Equinox from the bundles that the runtime build copied into
# runtime/assembly/target/plugins (build it first: see README.md).
#
# It writes <home>/configuration/config.ini (every bundle as reference:file:<absolute path>, the
# start levels the workbench needs, the framework jar, the application and the product) and runs
#   java -jar org.eclipse.equinox.launcher-*.jar -configuration <home>/configuration
#        -data <home>/workspace -consoleLog ...
# under `xvfb-run -a` when there is no DISPLAY. The launcher starts Equinox (org.eclipse.osgi) and,
# unlike `java -jar org.eclipse.osgi-*.jar`, ends the JVM when the application ends (File > Quit).
# Secure storage (<home>/secure_storage) gets its master password from
# <home>/secure_storage.password, made once and given with -eclipse.password.
#
# The framework's caches are dropped at each start (-clean), since a rebuild replaces the bundle jars
# in place. The workbench never restores its windows (the advisor keeps save-and-restore off), so the
# e4 model the workbench saved at exit is cleared too (-clearPersistedState). Preferences stay.
#
# Environment: GARMENT_CRM_HOME (default ~/.garment_crm), GARMENT_CRM_PLUGINS (default the
# build's plugins folder), JAVA (default java), JAVA_OPTS (extra JVM options).
# Arguments after the script name go to Equinox.
set -euo pipefail

here="$(cd "$(dirname "$0")" && pwd)"
plugins="${GARMENT_CRM_PLUGINS:-$here/assembly/target/plugins}"
home="${GARMENT_CRM_HOME:-$HOME/.garment_crm}"
java="${JAVA:-java}"

if [ ! -d "$plugins" ]; then
	echo "No bundles in $plugins: build the runtime first (see README.md)." >&2
	exit 1
fi
plugins="$(cd "$plugins" && pwd)"
mkdir -p "$home/configuration" "$home/workspace"
home="$(cd "$home" && pwd)"

framework=""
launcher=""
bundles=""
declare -A seen=()
while read -r bsn jar; do
	if [ "$bsn" = "-" ]; then
		echo "Skipped (no OSGi bundle): $(basename "$jar")" >&2
		continue
	fi
	if [ -n "${seen[$bsn]:-}" ]; then
		echo "Warning: $bsn twice: ${seen[$bsn]} and $(basename "$jar")" >&2
	fi
	seen[$bsn]="$(basename "$jar")"
	case "$bsn" in
		org.eclipse.osgi) framework="$jar"; continue ;;
		org.eclipse.equinox.launcher) launcher="$jar"; continue ;;
		org.eclipse.equinox.common|org.apache.felix.scr|org.eclipse.equinox.event) start="@2:start" ;;
		org.eclipse.core.runtime) start="@start" ;;
		*) start="" ;;
	esac
	bundles="${bundles:+$bundles,}reference:file:$jar$start"
done < <("$java" "$here/BundleNames.java" "$plugins")
if [ -z "$framework" ] || [ -z "$launcher" ]; then
	echo "org.eclipse.osgi or org.eclipse.equinox.launcher is missing in $plugins" >&2
	exit 1
fi

cat > "$home/configuration/config.ini" <<EOF
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
osgi.framework=file:$framework
eclipse.application=com.fenrozo.garment_crm.application
eclipse.product=com.fenrozo.garment_crm.product
EOF

password="$home/secure_storage.password"
if [ ! -s "$password" ]; then
	(umask 077 && head -c 24 /dev/urandom | base64 > "$password")
fi

cmd=("$java" ${JAVA_OPTS:-} -jar "$launcher"
	-configuration "$home/configuration" -data "$home/workspace"
	-eclipse.keyring "$home/secure_storage" -eclipse.password "$password"
	-clean -clearPersistedState -consoleLog "$@")
if [ -z "${DISPLAY:-}" ]; then
	cmd=(xvfb-run -a -s "-screen 0 1280x1024x24" "${cmd[@]}")
fi
# Exit code 23 asks for a restart (the workbench's RETURN_RESTART).
while :; do
	rc=0
	"${cmd[@]}" || rc=$?
	[ "$rc" -eq 23 ] || exit "$rc"
done
