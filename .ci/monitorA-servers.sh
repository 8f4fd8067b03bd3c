#!/usr/bin/env bash
# Installs and starts the local servers the monitor probe tests (monitorA) talk to, all on this machine:
# vsftpd (21), postfix (25, local delivery), dnsmasq (53), dovecot POP3/IMAP (110/143), chrony NTP (123),
# inetutils-inetd UDP echo (7), and the mailbox/FTP user probe (password probe). Run as root from the project root.
set -euo pipefail
export DEBIAN_FRONTEND=noninteractive
ci="$(cd "$(dirname "$0")" && pwd)"
printf 'postfix postfix/main_mailer_type select Local only\npostfix postfix/mailname string localhost\n' | debconf-set-selections
apt-get install -y -q dovecot-imapd dovecot-pop3d vsftpd dnsmasq chrony inetutils-inetd postfix
id probe >/dev/null 2>&1 || useradd -m -s /bin/bash probe
echo 'probe:probe' | chpasswd
mkdir -p /var/run/vsftpd/empty /run/chrony
vsftpd "$ci/monitorA-vsftpd.conf"
dnsmasq --conf-file="$ci/monitorA-dnsmasq.conf"
chronyd -x -f "$ci/monitorA-chrony.conf"
inetutils-inetd "$ci/monitorA-inetd.conf"
postfix start
dovecot -c "$ci/monitorA-dovecot.conf"
