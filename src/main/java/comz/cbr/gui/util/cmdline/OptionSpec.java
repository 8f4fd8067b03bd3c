package comz.cbr.gui.util.cmdline;

/** One option found by an OptionParser, with its value (null for a switch). */
class OptionSpec {

    final OptionParser owner;
    final String value;

    OptionSpec(OptionParser owner, String value) {
        this.owner = owner;
        this.value = value;
    }
}
