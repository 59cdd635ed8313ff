/*
 * Resolves a view model for a scan fragment on every call to invoke; nothing is cached here. Kind
 * 0 builds a DocumentViewModel with the qualifier of a FragmentOwner, and any other kind builds a
 * ScenarioViewModel with the qualifier of a ScenarioFragment. In both cases the source must be an
 * ActivityWrapper whose owner has that type, or the cast throws.
 */
package unnamed;

import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;

public final class KoinViewModelLazy implements Action {
    public final int kind;
    public final ScanFragmentBase owner;
    public final Action source;

    public KoinViewModelLazy(ScanFragmentBase scanFragmentBase, Action action, int i) {
        this.kind = i;
        this.owner = scanFragmentBase;
        this.source = action;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Action action = this.source;
        ScanFragmentBase scanFragmentBase = this.owner;
        switch (i) {
            case 0:
                Qualifier qualifier = ((FragmentOwner) ((ActivityWrapper) action).owner).getQualifier();
                CreationExtras extras = scanFragmentBase.getExtras();
                // The creation extras and the parameters are both taken from the owner fragment.
                ParametersHolder parametersOf = ConstraintUtils.parametersOf(scanFragmentBase);
                return CoroutineConfig.resolveViewModel(Reflection.getOrCreateKotlinClass(DocumentViewModel.class), qualifier, extras, parametersOf);
            default:
                Qualifier qualifier2 = ((ScenarioFragment) ((ActivityWrapper) action).owner).getQualifier();
                CreationExtras extras2 = scanFragmentBase.getExtras();
                ParametersHolder parametersOf2 = ConstraintUtils.parametersOf(scanFragmentBase);
                return CoroutineConfig.resolveViewModel(Reflection.getOrCreateKotlinClass(ScenarioViewModel.class), qualifier2, extras2, parametersOf2);
        }
    }
}
