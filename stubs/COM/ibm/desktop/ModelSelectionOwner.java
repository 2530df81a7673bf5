/*
 * Stands in for the COM.ibm.desktop framework's ModelSelectionOwner: the one call a selection
 * makes on its owner when its state changes.
 */
package COM.ibm.desktop;

/**
 * The owner of a ModelSelection.
 */
public interface ModelSelectionOwner {

    void handleModelSelectionChange(ModelSelectionChangeEvent event);
}
