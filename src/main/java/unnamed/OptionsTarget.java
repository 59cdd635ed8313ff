package unnamed;

/** Takes the option switches that OptionToggles forwards. */
public interface OptionsTarget {
    void x(boolean on);

    void y(boolean on);

    void z(boolean on);

    void A(boolean on);

    void B(boolean on);

    void C(boolean on);

    void D(boolean on);
}
