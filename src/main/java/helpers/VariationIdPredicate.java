/*
 * Predicate that matches a variation by exact id equality.
 */
package helpers;

import java.util.function.Predicate;

import model.DrumVariation;

public class VariationIdPredicate implements Predicate<DrumVariation> {
    private final int id;

    public VariationIdPredicate(int id) {
        this.id = id;
    }

    @Override
    public boolean test(DrumVariation variation) {
        // Every variation carrying the id matches, so duplicate ids would all pass.
        return variation.id == id;
    }
}
