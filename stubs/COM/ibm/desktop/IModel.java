/*
 * Stands in for the COM.ibm.desktop framework's IModel: what a selection calls on its model and
 * what views need to listen to it.
 */
package COM.ibm.desktop;

/**
 * A document model that its views listen to.
 */
public interface IModel {

    /** marks the model as changed or, once saved, as unchanged */
    void setModelChanged(boolean changed);

    /** tells each listening view that the model changed */
    void notifyOfModelChange(Object argument);

    /** the ending of this model's document files, without the dot */
    String getFileExtension();

    void addModelView(ModelView view);

    void removeModelView(ModelView view);
}
